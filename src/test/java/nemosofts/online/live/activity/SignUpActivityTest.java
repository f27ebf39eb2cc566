/*
 * Covers SignUpActivity: each form rule in turn, then a full registration with a picked profile
 * image, followed by signing in as the new user. The fill helper types all five fields and taps
 * register. The assertError helper compares a field's error with a string resource and then clears
 * it, so the next attempt starts without a leftover error. The cases follow the form's order, and
 * each one makes only the field under test invalid.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.webizzy.shqipflixtv.R;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends AccountTest {

    static void fill(SignUpActivity a, String email, String name, String phone, String password, String confirm) {
        a.editEmail.setText(email);
        a.editName.setText(name);
        a.editPhone.setText(phone);
        a.editPassword.setText(password);
        a.editConfirmPassword.setText(confirm);
        a.findViewById(R.id.btn_register).performClick();
    }

    static void assertError(EditText field, int message) {
        // String.valueOf turns a missing error into the text null, so the comparison fails instead
        // of throwing.
        assertEquals(field.getContext().getString(message), String.valueOf(field.getError()));
        field.setError(null);
    }

    @Test
    public void eachFieldIsChecked() {
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // A single space counts as an empty email, giving err_email rather than err_invalid_email.
        fill(a, " ", "Ann", "1", "pw", "pw");
        assertError(a.editEmail, R.string.err_email);
        fill(a, "ann example.com", "Ann", "1", "pw", "pw");
        assertError(a.editEmail, R.string.err_invalid_email);
        fill(a, "ann@example.com", "", "1", "pw", "pw");
        assertError(a.editName, R.string.err_name);
        fill(a, "ann@example.com", "Ann", "", "pw", "pw");
        assertError(a.editPhone, R.string.err_phone);
        fill(a, "ann@example.com", "Ann", "1", "", "");
        assertError(a.editPassword, R.string.err_password);
        // Password and confirm match here, so only the trailing space can fail.
        fill(a, "ann@example.com", "Ann", "1", "pw ", "pw ");
        assertError(a.editPassword, R.string.err_pass_end_space);
        fill(a, "ann@example.com", "Ann", "1", "pw", "");
        assertError(a.editConfirmPassword, R.string.err_cpassword);
        fill(a, "ann@example.com", "Ann", "1", "pw", "px");
        assertError(a.editConfirmPassword, R.string.err_pass_not_match);
        // Every field passes but no gender is picked, and that is reported by a toast rather than
        // on a field.
        fill(a, "ann@example.com", "Ann", "1", "pw", "pw");
        assertEquals(a.getString(R.string.err_gender), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registersWithImageThenOpensSignIn() throws Exception {
        // All image and storage permissions are granted up front, so tapping the image is not held
        // up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        Uri image = Uri.parse("content://picker/picked/1");
        // The content resolver serves these three bytes for the picked URI, and the activity
        // writes them to a file whose path ends in image.jpg.
        shadowOf(a.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        a.findViewById(R.id.iv_register_image).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertTrue(a.imagePath.endsWith("image.jpg"));
        // The gender must be chosen before fill, because fill taps register straight away.
        a.findViewById(R.id.rd_female).performClick();
        fill(a, "ann@example.com", "Ann", "5550111", "pass1", "pass1");
        await(() -> "Registration successful".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Sign-in is built from the intent the sign-up started. The name, gender and image found
        // in the preferences afterwards show that the server stored what registration sent.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        SignInActivityTest.login(signIn, "ann@example.com", "pass1");
        await(() -> SignInActivityTest.prefs().getBoolean("islogged", false));
        assertEquals("Ann", signIn.sharedPref.getName());
        assertEquals("Female", SignInActivityTest.prefs().getString("gender", ""));
        assertEquals("image.jpg", SignInActivityTest.prefs().getString("image", ""));
    }
}
