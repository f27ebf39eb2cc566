/*
 * Covers the profile screens for a signed-in user: showing the stored details, the checks in
 * ProfileEditActivity's form, a saved edit flowing back to ProfileActivity and into the next
 * automatic sign-in, deleting the account behind a confirmation dialog, and logging out. The
 * signIn method runs before each test. It writes user 1's details through DivViewBinder and sets
 * islogged, and NotificationActivityTest calls it directly for the same state. The profile helper
 * builds the screen and waits until the name view has text, because the details appear only after
 * loading.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.webizzy.shqipflixtv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.divbinding.DivViewBinder;

import util.DialogHolder;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends AccountTest {

    // The demo user of the stub data, signed in.
    @Before
    public void signIn() {
        // The email and password here are the ones the sign-in tests log in with, so a later
        // automatic sign-in with them is accepted.
        new DivViewBinder(RuntimeEnvironment.getApplication())
                .setLoginDetails("1", "Demo User", "5550100", "demo@example.com", "", "", "", true, "secret1", "Normal");
        SignInActivityTest.prefs().edit().putBoolean("islogged", true).commit();
    }

    static ProfileActivity profile() throws Exception {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> a.nameText.getText().length() > 0);
        return a;
    }

    @Test
    public void loadsSignedInUser() throws Exception {
        ProfileActivity a = profile();
        assertEquals("Demo User", a.nameText.getText().toString());
        assertEquals("5550100", a.phoneText.getText().toString());
        a.findViewById(R.id.iv_profile_edit).performClick();
        assertStarted(a, ProfileEditActivity.class);
    }

    @Test
    public void editProfileChecksItsFields() throws Exception {
        ProfileEditActivity a = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // A name of only a space still gives err_cannot_empty, so the check treats whitespace as
        // empty.
        a.nameEdit.setText(" ");
        a.findViewById(R.id.btn_profile_save).performClick();
        assertEquals(a.getString(R.string.err_cannot_empty), String.valueOf(a.nameEdit.getError()));
        a.nameEdit.setText("Demo Two");
        // The name is now valid, so only the mismatched passwords can fail, and the error lands on
        // confirmPasswordEdit rather than on passwordEdit.
        a.passwordEdit.setText("new1");
        a.confirmPasswordEdit.setText("new2");
        a.findViewById(R.id.btn_profile_save).performClick();
        assertEquals(a.getString(R.string.err_password), String.valueOf(a.confirmPasswordEdit.getError()));
    }

    // A saved edit shows on the profile it returns to and in the form, and the next start signs in
    // with the new email.
    @Test
    public void savedEditShowsAndSignsInAgain() throws Exception {
        // The preferences are wiped and the user signs in through the real form with remember me
        // ticked, so LauncherActivity later reuses credentials stored by that flow.
        SignInActivityTest.prefs().edit().clear().commit();
        SignInActivity signIn = SignInActivityTest.start();
        signIn.findViewById(R.id.tv_remember_me).performClick();
        SignInActivityTest.login(signIn, "demo@example.com", "secret1");
        await(signIn::isFinishing);
        // The controller is kept so that this same ProfileActivity can be paused and resumed after
        // the edit; the details are expected to reload on resume.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = controller.get();
        await(() -> profile.nameText.getText().length() > 0);
        profile.findViewById(R.id.iv_profile_edit).performClick();
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("demo@example.com", edit.emailEdit.getText().toString());
        edit.nameEdit.setText("Demo Two");
        edit.emailEdit.setText("two@example.com");
        edit.phoneEdit.setText("5550199");
        edit.findViewById(R.id.btn_profile_save).performClick();
        await(edit::isFinishing);
        controller.pause().resume();
        await(() -> profile.nameText.getText().toString().equals("Demo Two"));
        assertEquals("two@example.com", profile.emailText.getText().toString());
        assertEquals("5550199", profile.phoneText.getText().toString());

        // A fresh edit form reads the saved values, which shows the edit was stored and not only
        // displayed.
        ProfileEditActivity again = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        assertEquals("Demo Two two@example.com 5550199", again.nameEdit.getText() + " " + again.emailEdit.getText()
                + " " + again.phoneEdit.getText());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        await(() -> {
            // Each poll advances the main looper by a second so the launcher's timed steps can
            // run; without this, isFinishing could stay false.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return launcher.isFinishing();
        });
        assertStarted(launcher, MainActivity.class);
        // The inbox groups the requests the server received by name; the newest user_login request
        // must carry the edited email.
        List<JsonObject> logins = server.inbox.get("user_login");
        assertEquals("two@example.com", logins.get(logins.size() - 1).get("user_email").getAsString());
    }

    @Test
    public void deleteAccountAsksFirst() throws Exception {
        ProfileActivity a = profile();
        a.findViewById(R.id.tv_delete_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.sure_delete), ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_no).performClick();
        assertFalse(dialog.isShowing());
        // A freshly loaded profile still shows the name, which proves that choosing No deleted
        // nothing.
        assertEquals("Demo User", profile().nameText.getText().toString());

        a.findViewById(R.id.tv_delete_account).performClick();
        DialogHolder.dialog.findViewById(R.id.tv_dialog_yes).performClick();
        // The test server answers the delete with a User not found message shown as a toast, and
        // the screen still moves on to sign-in.
        await(() -> "User not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertStarted(a, SignInActivity.class);
    }

    @Test
    public void logOutReturnsToSignIn() throws Exception {
        ProfileActivity a = profile();
        a.findViewById(R.id.tv_logout).performClick();
        // The default of true makes this fail if the key were merely absent, so logging out must
        // actually write false.
        assertFalse(SignInActivityTest.prefs().getBoolean("islogged", true));
        assertStarted(a, SignInActivity.class);
        assertTrue(a.isFinishing());
    }
}
