/*
 * Sends a suggestion made of a title, a message and an optional image. Tapping the image opens a
 * picker with request code 1, and onActivityResult copies the chosen image to the cache through
 * copyImage and keeps its path. send checks the fields and the network, then posts everything as
 * post_suggest, with the answer going to EventDispatcher.
 */
package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.callbacks2.EventDispatcher;
import app.ui.divbinding.DivViewBinder;

import com.webizzy.shqipflixtv.R;

import java.io.File;

import task.ApiTask;
import util.AppUtils;

// Sends a suggestion: a title, a message and an optional image.
public class SuggestionActivity extends AppCompatActivity {

    public EditText titleEdit;
    public EditText messageEdit;
    public ImageView imageView;
    /**
     * Stays "" when no image is picked, so the request carries no file.
     */
    public String imagePath = "";
    public ProgressDialog progressDialog;
    public AdManager helper;
    public DivViewBinder sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        setTitle(R.string.suggestion);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        titleEdit = findViewById(R.id.et_suggest_title);
        messageEdit = findViewById(R.id.et_suggest_message);
        imageView = findViewById(R.id.iv_suggest_image);
        helper = new AdManager(this);
        sharedPref = new DivViewBinder(this);
        // Request code 1 must match the check in onActivityResult.
        imageView.setOnClickListener(v -> startActivityForResult(Intent.createChooser(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), getString(R.string.select_image)), 1));
        findViewById(R.id.btn_suggest_submit).setOnClickListener(v -> send());
    }

    private void send() {
        String title = titleEdit.getText().toString().trim();
        String message = messageEdit.getText().toString().trim();
        // Only the first empty field gets an error, the title before the message.
        if (title.isEmpty()) {
            titleEdit.setError(getString(R.string.err_cannot_empty));
        } else if (message.isEmpty()) {
            messageEdit.setError(getString(R.string.err_cannot_empty));
        } else if (helper.isNetworkAvailable()) {
            // An empty imagePath sends null instead of a file, which keeps the image optional.
            new ApiTask(new EventDispatcher(this, 0), helper.buildRequestBody("post_suggest", 0, "", "", title, message,
                    sharedPref.getUserId(), "", "", "", "", "", "", "", imagePath.isEmpty() ? null : new File(imagePath)), ApiTask.RESPONSE).execute();
        } else {
            AppUtils.showMessage(this, getString(R.string.err_internet_not_connected));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new pick replaces the earlier path; the preview shows the picked content address
        // directly.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imagePath = SignUpActivity.copyImage(this, data);
            imageView.setImageURI(data.getData());
        }
    }
}
