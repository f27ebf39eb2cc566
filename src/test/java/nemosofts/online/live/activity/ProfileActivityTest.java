package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.webizzy.shqipflixtv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.DialogHolder;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends AccountTest {

    // The demo user of the stub data, signed in.
    @Before
    public void signIn() {
        SharedPreferences.Editor editor = SignInActivityTest.prefs().edit();
        editor.putString("id", "1").putString("name", "Demo User").putString("email", "demo@example.com")
                .putString("mobile", "5550100").putBoolean("islogged", true).commit();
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
    public void editProfileChecksAndSaves() throws Exception {
        ProfileEditActivity a = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        assertEquals("Demo User", a.nameEdit.getText().toString());
        a.nameEdit.setText(" ");
        a.findViewById(R.id.btn_profile_save).performClick();
        assertEquals(a.getString(R.string.err_cannot_empty), String.valueOf(a.nameEdit.getError()));
        a.nameEdit.setText("Demo Two");
        a.passwordEdit.setText("new1");
        a.confirmPasswordEdit.setText("new2");
        a.findViewById(R.id.btn_profile_save).performClick();
        assertEquals(a.getString(R.string.err_password), String.valueOf(a.confirmPasswordEdit.getError()));
        a.confirmPasswordEdit.setText("new1");
        a.findViewById(R.id.btn_profile_save).performClick();
        await(a::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Demo Two", profile().nameText.getText().toString());
    }

    @Test
    public void deleteAccountAsksFirst() throws Exception {
        ProfileActivity a = profile();
        a.findViewById(R.id.tv_delete_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.sure_delete), ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Demo User", profile().nameText.getText().toString());

        a.findViewById(R.id.tv_delete_account).performClick();
        DialogHolder.dialog.findViewById(R.id.tv_dialog_yes).performClick();
        await(() -> "User not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertStarted(a, SignInActivity.class);
    }

    @Test
    public void logOutReturnsToSignIn() throws Exception {
        ProfileActivity a = profile();
        a.findViewById(R.id.tv_logout).performClick();
        assertFalse(SignInActivityTest.prefs().getBoolean("islogged", true));
        assertStarted(a, SignInActivity.class);
        assertTrue(a.isFinishing());
    }
}
