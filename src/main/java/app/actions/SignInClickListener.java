/*
 * Handles every click on the sign-in screen and picks its behaviour from the action code given at
 * construction: toggling the checkbox, validating and submitting an email and password login,
 * opening sign-up or password reset, skipping sign-in, or starting Google Sign-In for any other
 * code. The login and Google flows first check the network through the activity's apiHelper, and
 * show a message instead when offline. The login request is sent by an ApiTask whose response goes
 * to a DelegatingAdapter built with the activity.
 */
package app.actions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.webizzy.shqipflixtv.R;

import util.AppUtils;
import nemosofts.online.live.activity.ForgotPasswordActivity;
import nemosofts.online.live.activity.SignInActivity;
import nemosofts.online.live.activity.SignUpActivity;
import task.ApiTask;

public final class SignInClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Codes 0 to 4 map to fixed actions, and any other value, for
     * example 5, falls through to Google Sign-In.
     */
    public final int action;
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                // Inverts the checkbox state on each click.
                activity.checkBox.setChecked(!activity.checkBox.isChecked());
                break;
            case 1:
                // All checks run without returning early, so several fields can show errors at
                // once, and focusView ends on the last failing field checked. For example, an
                // empty password with the email "user.example" sets both errors and focuses the
                // email field, because its check runs last.
                boolean cancel = false;
                View focusView = null;
                // Reset errors
                activity.editEmail.setError(null);
                activity.editPassword.setError(null);
                String email = activity.editEmail.getText().toString();
                String password = activity.editPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    activity.editPassword.setError(activity.getString(R.string.err_password_sort));
                    focusView = activity.editPassword;
                    cancel = true;
                }
                // A password such as "abc " is rejected here. An empty password never ends with a
                // space, so this does not overwrite the error set just above.
                if (activity.editPassword.getText().toString().endsWith(" ")) {
                    activity.editPassword.setError(activity.getString(R.string.err_pass_end_space));
                    focusView = activity.editPassword;
                    cancel = true;
                }
                if (TextUtils.isEmpty(email)) {
                    activity.editEmail.setError(activity.getString(R.string.err_cannot_empty));
                    focusView = activity.editEmail;
                    cancel = true;
                } else if (!email.contains("@") || email.contains(" ")) {
                    activity.editEmail.setError(activity.getString(R.string.err_invalid_email));
                    focusView = activity.editEmail;
                    cancel = true;
                }

                // focusView is non-null whenever cancel is true, because every branch that sets
                // cancel also sets focusView.
                if (cancel) {
                    // There was an error; don't attempt login and focus the
                    // form field with an error.
                    focusView.requestFocus();
                } else {
                    if (activity.apiHelper.isNetworkAvailable()) {
                        // The text fields are read again instead of reusing email and password.
                        // Login type "Normal" and a null file go with them, and the other
                        // positional fields are left empty.
                        new ApiTask(
                                new DelegatingAdapter(activity, 0),
                                activity.apiHelper.buildRequestBody(
                                        "user_login",
                                        0,
                                        "",
                                        "", "",
                                        "",
                                        "",
                                        "",
                                        activity.editEmail.getText().toString(),
                                        "",
                                        "",
                                        activity.editPassword.getText().toString(),
                                        "",
                                        "Normal",
                                        null
                                )
                        ).execute();
                    } else {
                        AppUtils.showMessage(
                                activity,
                                activity.getString(R.string.err_internet_not_connected)
                        );
                    }
                }
                break;
            case 2:
                Intent signUpIntent = new Intent(activity, SignUpActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SignUpActivity in the back stack and
                // finishes the activities above it, instead of stacking a new copy.
                signUpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(signUpIntent);
                break;
            case 3:
                // Stores firstopen as false before continuing, so the skip is recorded in shared
                // preferences; apply writes asynchronously.
                SharedPreferences.Editor editor = activity.sharedPref.editor;
                editor.putBoolean("firstopen", false);
                editor.apply();
                activity.continueToApp();
                break;
            case 4:
                activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
                break;
            default:
                if (activity.apiHelper.isNetworkAvailable()) {
                    // Requests an ID token for the configured web client ID, plus the account's
                    // email. The chosen account comes back to the activity's onActivityResult with
                    // request code 112.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build();
                    GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    activity.startActivityForResult(signInIntent, 112);
                } else {
                    AppUtils.showMessage(
                            activity,
                            activity.getString(R.string.err_internet_not_connected)
                    );
                }
                break;
        }
    }
}
