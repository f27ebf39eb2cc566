/*
 * Edits the signed-in user's profile. The form starts filled from sharedPref, and close, image and
 * save are handled by EditProfileClickListener according to their index. Picking an image copies
 * it to a cache file and uploads it at once through user_images_update, separately from the save
 * button.
 */
package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.EditProfileClickListener;
import app.ads.AdManager;
import app.callbacks2.EventDispatcher;
import app.ui.divbinding.DivViewBinder;

import com.webizzy.shqipflixtv.R;

import java.io.File;

import task.ApiTask;

// Edits the signed-in user's name, email, phone, password and image.
public class ProfileEditActivity extends AppCompatActivity {

    public EditText nameEdit;
    public EditText emailEdit;
    public EditText phoneEdit;
    public EditText passwordEdit;
    public EditText confirmPasswordEdit;
    public ImageView imageView;
    public String imagePath = "";
    public DivViewBinder sharedPref;
    public ProgressDialog progressDialog;
    public AdManager helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        sharedPref = new DivViewBinder(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        nameEdit = findViewById(R.id.et_profile_name);
        emailEdit = findViewById(R.id.et_profile_email);
        phoneEdit = findViewById(R.id.et_profile_phone);
        passwordEdit = findViewById(R.id.et_profile_password);
        confirmPasswordEdit = findViewById(R.id.et_profile_cpassword);
        imageView = findViewById(R.id.iv_profile);
        // Prefilled from stored values, not from the server.
        nameEdit.setText(sharedPref.getName());
        emailEdit.setText(sharedPref.getEmail());
        phoneEdit.setText(sharedPref.getMobile());
        helper = new AdManager(this);
        findViewById(R.id.iv_edit_close).setOnClickListener(new EditProfileClickListener(this, 0));
        imageView.setOnClickListener(new EditProfileClickListener(this, 1));
        findViewById(R.id.btn_profile_save).setOnClickListener(new EditProfileClickListener(this, 2));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After permission request 102 is granted, the image is clicked again, which reruns its
        // listener so the pick continues without a second tap.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imageView.performClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs request code 1 and a non-null data address; a cancelled pick leaves imagePath and
        // the image unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // copyImage writes to a single shared cache file, so this path replaces any earlier
            // pick.
            imagePath = SignUpActivity.copyImage(this, data);
            imageView.setImageURI(data.getData());
            // The upload starts as soon as an image is picked; its answer goes to EventDispatcher,
            // in ApiTask.RESPONSE mode.
            new ApiTask(new EventDispatcher(this, 28), helper.buildRequestBody("user_images_update", 0, "", "", "",
                    "", sharedPref.getUserId(), "", "", "", "", "", "", "", new File(imagePath)), ApiTask.RESPONSE).execute();
        }
    }
}
