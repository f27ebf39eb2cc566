/*
 * Tests sign-in and its neighbours against the test server: field checks, remembered credentials,
 * server errors, password visibility, navigation links, Google sign-in, forgot password, and
 * LauncherActivity's automatic re-login. The start, login and prefs helpers are shared with the
 * other account tests. The login helper fills in email and password and taps the button. The prefs
 * helper opens the setting_app preferences, where the app keeps islogged, id, loginType and other
 * user fields.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.webizzy.shqipflixtv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.ui.divbinding.DivViewBinder;
import config.AppConfig;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends AccountTest {

    static SignInActivity start() {
        return Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    static void login(SignInActivity activity, String email, String password) {
        activity.editEmail.setText(email);
        activity.editPassword.setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Reading through the application context opens the same preferences the activities write, so
     * tests can both seed and inspect state.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting_app", Context.MODE_PRIVATE);
    }

    @Test
    public void fieldChecksShowTheirErrors() {
        SignInActivity activity = start();
        login(activity, "", "secret1");
        assertEquals(activity.getString(R.string.err_cannot_empty), activity.editEmail.getError().toString());
        login(activity, "demo.example.com", "secret1");
        assertEquals(activity.getString(R.string.err_invalid_email), activity.editEmail.getError().toString());
        // With a valid email the earlier email error is gone and the check for a trailing space in
        // the password fires instead.
        login(activity, "demo@example.com", "secret1 ");
        assertNull(activity.editEmail.getError());
        assertEquals(activity.getString(R.string.err_pass_end_space), activity.editPassword.getError().toString());
        // None of these attempts got far enough to show the progress dialog.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void signInStoresUserAndRemembersIt() throws Exception {
        SignInActivity activity = start();
        // Tapping the label toggles the checkbox, and this is what makes the second SignInActivity
        // fill in the email and password.
        activity.findViewById(R.id.tv_remember_me).performClick();
        assertTrue(activity.checkBox.isChecked());
        login(activity, "demo@example.com", "secret1");
        // islogged turns true once the server accepts the login, so waiting on it covers the
        // network round trip.
        await(() -> prefs().getBoolean("islogged", false));
        assertEquals("1", prefs().getString("id", ""));
        assertStarted(activity, MainActivity.class);

        SignInActivity again = start();
        assertEquals("demo@example.com", again.editEmail.getText().toString());
        assertEquals("secret1", again.editPassword.getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        SignInActivity activity = start();
        login(activity, "demo@example.com", "wrong");
        // The toast text comes from the server's response, and the failed attempt leaves islogged
        // false.
        await(() -> "Invalid email or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(prefs().getBoolean("islogged", false));
    }

    @Test
    public void showHidePassword() {
        SignInActivity activity = start();
        activity.findViewById(R.id.iv_login_visibility).performClick();
        assertTrue(activity.isPasswordVisible);
        // HideReturnsTransformationMethod shows the characters; the second tap flips
        // isPasswordVisible back.
        assertTrue(activity.editPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        activity.findViewById(R.id.iv_login_visibility).performClick();
        assertFalse(activity.isPasswordVisible);
    }

    @Test
    public void navigation() {
        SignInActivity activity = start();
        activity.findViewById(R.id.tv_sign_up).performClick();
        assertStarted(activity, SignUpActivity.class);
        activity.findViewById(R.id.tv_forgot_pass).performClick();
        assertStarted(activity, ForgotPasswordActivity.class);
        // firstopen is set to true first, so that the skip path clearing it can be observed.
        prefs().edit().putBoolean("firstopen", true).commit();
        activity.findViewById(R.id.tv_skip).performClick();
        assertStarted(activity, MainActivity.class);
        assertFalse(prefs().getBoolean("firstopen", true));
        assertTrue(activity.isFinishing());
    }

    // The stand-in signs in nobody unless the test gives it an account; the account then signs in on the server.
    @Test
    public void googleSignInGoesThroughTheStandIn() throws Exception {
        SignInActivity activity = start();
        activity.findViewById(R.id.btn_login_google).performClick();
        // The chooser is answered with RESULT_OK and an empty Intent, so the outcome depends only
        // on GoogleSignIn.account; with none set, the activity shows err_login_google.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.err_login_google), ShadowToast.getTextOfLatestToast());
        // The static account makes the next result succeed, and the finally block resets it so
        // later tests start with no account.
        GoogleSignIn.account = new GoogleSignInAccount("g-7", "gina@example.com", "Gina");
        try {
            activity.findViewById(R.id.btn_login_google).performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
            await(() -> prefs().getBoolean("islogged", false));
        } finally {
            GoogleSignIn.account = null;
        }
        // The Google account's email becomes the stored email, and loginType records Google.
        assertEquals("gina@example.com Google", activity.sharedPref.getEmail() + " " + prefs().getString("loginType", ""));
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void forgotPasswordSendsTheEmail() throws Exception {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        activity.editEmail.setText("demo@example.com");
        activity.findViewById(R.id.btn_forgot_send).performClick();
        // Matching only the prefix keeps the check independent of the rest of the server's
        // message.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("A password reset link was sent"));
    }

    // At the start a remembered user signs in again before the main screen opens; with the server
    // down an error dialog says so, and its button goes on.
    @Test
    public void launcherSignsTheRememberedUserInAgain() throws Exception {
        // Remembered details for user 1 together with islogged make LauncherActivity sign in again
        // at start.
        new DivViewBinder(RuntimeEnvironment.getApplication())
                .setLoginDetails("1", "Demo User", "", "demo@example.com", "", "", "", true, "secret1", "Normal");
        prefs().edit().putBoolean("islogged", true).commit();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return launcher.isFinishing();
        });
        // Only the login's answer hides the progress.
        assertEquals(View.GONE, launcher.progressView.getVisibility());
        assertStarted(launcher, MainActivity.class);

        // url() is read before stop, so serverUrl names a server that is no longer running and the
        // launcher's login request fails.
        ApiServer gone = new ApiServer(0);
        AppConfig.serverUrl = gone.url();
        gone.stop();
        LauncherActivity offline = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(offline.getString(R.string.err_server_not_connected),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button carries on regardless and opens MainActivity even though the login
        // failed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertStarted(offline, MainActivity.class);
    }
}
