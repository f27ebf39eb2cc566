package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.webizzy.shqipflixtv.R;

// Sends the password-reset email for the typed address.
public class ForgotPasswordActivity extends AppCompatActivity {

    public EditText editEmail;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        setTitle(R.string.forgot_password);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        editEmail = findViewById(R.id.et_forgot_email);
    }
}
