/*
 * Signs the user in with email and password or with a Google account. The form buttons go to
 * SignInClickListener according to their index. A Google result comes back through
 * onActivityResult and is sent to the server as user_login, with the answer going to
 * MultiRoleHandler. After sign-in, continueToApp either returns to the caller, when the activity
 * was opened with from "app", or starts MainActivity.
 */
package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.ActionClickListener;
import app.actions.SignInClickListener;
import app.ads.AdManager;
import app.shared.MultiRoleHandler;
import app.ui.divbinding.DivViewBinder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.webizzy.shqipflixtv.R;

import task.ApiTask;
import util.AppUtils;

// Sign in with email and password or Google; "from" is "app" when opened from inside the app.
public class SignInActivity extends AppCompatActivity {

    public CheckBox checkBox;
    public EditText editEmail;
    public EditText editPassword;
    public Boolean isPasswordVisible = false;
    public DivViewBinder sharedPref;
    public AdManager apiHelper;
    public ProgressDialog progressDialog;
    public String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        from = getIntent().getStringExtra("from");
        // A missing extra becomes "", so continueToApp can call equals without a null check.
        if (from == null) {
            from = "";
        }
        sharedPref = new DivViewBinder(this);
        apiHelper = new AdManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        checkBox = findViewById(R.id.cb_remember_me);
        editEmail = findViewById(R.id.et_login_email);
        editPassword = findViewById(R.id.et_login_password);
        // With remember set, the stored email and password fill the form and the box starts
        // ticked.
        if (sharedPref.isRemember()) {
            editEmail.setText(sharedPref.getEmail());
            editPassword.setText(sharedPref.getPassword());
            checkBox.setChecked(true);
        }
        ImageView visibility = findViewById(R.id.iv_login_visibility);
        visibility.setOnClickListener(new ActionClickListener(1, this, visibility));
        // Each listener receives its index, so these numbers choose the action and must stay
        // matched to SignInClickListener.
        findViewById(R.id.tv_remember_me).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.btn_login).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.tv_sign_up).setOnClickListener(new SignInClickListener(this, 2));
        findViewById(R.id.tv_skip).setOnClickListener(new SignInClickListener(this, 3));
        findViewById(R.id.tv_forgot_pass).setOnClickListener(new SignInClickListener(this, 4));
        findViewById(R.id.btn_login_google).setOnClickListener(new SignInClickListener(this, 5));
    }

    // The Google account signs in on the server with its id as auth_id.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 112 carries a Google sign-in result here; other results are ignored.
        if (requestCode != 112) {
            return;
        }
        try {
            // getResult throws ApiException when the Google sign-in failed, and the catch turns
            // that into a message.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            // The body carries the display name, the email, the Google account id and "Google" as
            // the type; the same id also goes to MultiRoleHandler.
            new ApiTask(new MultiRoleHandler(0, account.getId(), this), apiHelper.buildRequestBody(
                    "user_login", 0, "", "", "", "", "", account.getDisplayName(), account.getEmail(),
                    "", "", "", account.getId(), "Google", null)).execute();
        } catch (ApiException e) {
            AppUtils.showMessage(this, getString(R.string.err_login_google));
        }
    }

    public void continueToApp() {
        // From "app", finishing returns to the screen that opened sign-in; otherwise the main
        // screen starts.
        if (from.equals("app")) {
            finish();
        } else {
            openMainActivity();
        }
    }

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP together with finish keeps the sign-in screen out of the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
