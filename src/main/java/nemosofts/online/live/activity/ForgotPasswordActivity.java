/*
 * The send button reads the email field and shows an error on the field itself when it is empty.
 * Otherwise it checks connectivity through AdManager and runs an ApiTask with a forgot_pass body.
 * The reply goes to a MultiTypeHolder of kind 25, built with this activity.
 */
package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ui.bridge.MultiTypeHolder;

import com.webizzy.shqipflixtv.R;

import task.ApiTask;
import util.AppUtils;

// Sends the password-reset email for the typed address.
public class ForgotPasswordActivity extends AppCompatActivity {

    public EditText editEmail;
    public ProgressDialog progressDialog;
    public AdManager apiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        setTitle(R.string.forgot_password);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        editEmail = findViewById(R.id.et_forgot_email);
        apiHelper = new AdManager(this);
        findViewById(R.id.btn_forgot_send).setOnClickListener(v -> send());
    }

    private void send() {
        // Trimmed, so an address made only of spaces counts as empty.
        String email = editEmail.getText().toString().trim();
        if (email.isEmpty()) {
            editEmail.setError(getString(R.string.err_email));
        } else if (apiHelper.isNetworkAvailable()) {
            // The email fills one fixed slot among the request body's positional arguments; the
            // other slots stay empty, and the reply mode is ApiTask.STATUS.
            new ApiTask(new MultiTypeHolder(this, 25), apiHelper.buildRequestBody("forgot_pass", 0, "", "", "", "",
                    "", "", email, "", "", "", "", "", null), ApiTask.STATUS).execute();
        } else {
            // Without a network, no request is made and only a message is shown.
            AppUtils.showMessage(this, getString(R.string.err_internet_not_connected));
        }
    }
}
