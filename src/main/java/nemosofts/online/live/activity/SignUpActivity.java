/*
 * Registration form. Its clicks go to SignUpClickListener by index; a picked image is copied into
 * the cache by copyImage, and imagePath keeps that file's path for the form. copyImage is static
 * and is also used by the profile edit and suggestion screens.
 */
package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.SignUpClickListener;
import app.ads.AdManager;

import com.webizzy.shqipflixtv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

// Registration form; a picked profile image is copied to imagePath and sent with the form.
public class SignUpActivity extends AppCompatActivity {

    /**
     * Empty until a gender button is tapped.
     */
    public String gender = "";
    public String imagePath = "";
    public EditText editName;
    public EditText editEmail;
    public EditText editPhone;
    public EditText editPassword;
    public EditText editConfirmPassword;
    public ImageView imageView;
    public ProgressDialog progressDialog;
    public AdManager apiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        editName = findViewById(R.id.et_register_name);
        editEmail = findViewById(R.id.et_register_email);
        editPhone = findViewById(R.id.et_register_phone);
        editPassword = findViewById(R.id.et_register_password);
        editConfirmPassword = findViewById(R.id.et_register_cpassword);
        imageView = findViewById(R.id.iv_register_image);
        apiHelper = new AdManager(this);
        // The indices choose the action in SignUpClickListener, so they must stay in step with it.
        findViewById(R.id.rd_male).setOnClickListener(new SignUpClickListener(this, 0));
        findViewById(R.id.rd_female).setOnClickListener(new SignUpClickListener(this, 1));
        findViewById(R.id.iv_register_close).setOnClickListener(new SignUpClickListener(this, 2));
        findViewById(R.id.tv_terms).setOnClickListener(new SignUpClickListener(this, 3));
        findViewById(R.id.tv_privacy).setOnClickListener(new SignUpClickListener(this, 4));
        imageView.setOnClickListener(new SignUpClickListener(this, 5));
        findViewById(R.id.btn_register).setOnClickListener(new SignUpClickListener(this, 6));
    }

    // Once the storage permission is granted, the image picker opens.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After permission 102 is granted, the image is clicked again to continue the pick.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imageView.performClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves imagePath as it was.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imagePath = copyImage(this, data);
            imageView.setImageURI(data.getData());
        }
    }

    // Copies the picked content into the cache folder, since a content address has no file path.
    static String copyImage(android.content.Context context, Intent data) {
        // The name never changes, so each pick overwrites the previous copy for every screen that
        // uses this method.
        File file = new File(context.getCacheDir(), "image.jpg");
        // try-with-resources closes both streams even when the copy fails.
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns ""; SuggestionActivity then sends no file at all.
            return "";
        }
    }
}
