package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.divbinding.DivViewBinder;

import com.webizzy.shqipflixtv.R;

// Sign in with email and password or Google; "from" is "app" when opened from inside the app.
public class SignInActivity extends AppCompatActivity {

    public CheckBox checkBox;
    public EditText editEmail;
    public EditText editPassword;
    public Boolean isPasswordVisible = false;
    public DivViewBinder sharedPref;
    public ProgressDialog progressDialog;
    public String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "";
        }
        sharedPref = new DivViewBinder(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        checkBox = findViewById(R.id.cb_remember_me);
        editEmail = findViewById(R.id.et_login_email);
        editPassword = findViewById(R.id.et_login_password);
        if (sharedPref.isRemember()) {
            editEmail.setText(sharedPref.getEmail());
            editPassword.setText(sharedPref.getPassword());
            checkBox.setChecked(true);
        }
    }

    public void continueToApp() {
        if (from.equals("app")) {
            finish();
        } else {
            openMainActivity();
        }
    }

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
