/*
 * Checks that SuggestionActivity sends a signed-in user's suggestion. An image picked through the
 * activity result, together with the title and message, must reach the test server as a
 * post_suggest request, and the form must clear afterwards. Robolectric's content resolver serves
 * the picked URI, and the image field sent to the server carries the file name image.jpg rather
 * than the URI.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.webizzy.shqipflixtv.R;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest extends AccountTest {

    @Test
    public void sendsTitleMessageAndImage() throws Exception {
        SignInActivityTest.prefs().edit().putString("id", "1").putBoolean("islogged", true).commit();
        SuggestionActivity a = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        Uri image = Uri.parse("content://picker/picked/2");
        shadowOf(a.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{7}));
        a.findViewById(R.id.iv_suggest_image).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(image));
        a.titleEdit.setText("More news");
        a.messageEdit.setText("Please add channels");
        a.findViewById(R.id.btn_suggest_submit).performClick();
        // Waiting for the post_suggest key makes sure the request has arrived before its first
        // entry is read.
        await(() -> server.inbox.containsKey("post_suggest"));
        JsonObject sent = server.inbox.get("post_suggest").get(0);
        assertEquals("More news", sent.get("suggest_title").getAsString());
        assertEquals("Please add channels", sent.get("suggest_message").getAsString());
        assertEquals("image.jpg", sent.get("image").getAsString());
        // The title is cleared after the submit succeeds, so this final wait confirms the success
        // path ran.
        await(() -> a.titleEdit.getText().length() == 0);
    }
}
