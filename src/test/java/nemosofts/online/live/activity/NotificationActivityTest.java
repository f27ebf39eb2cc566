/*
 * Checks NotificationActivity against the test server's notification data. Opened from the
 * profile's bell, it lists the signed-in user's titles in order, and a removal still holds when
 * the screen is opened again; a user with no notifications sees the empty panel. The open helper
 * builds the activity from the given intent and waits for its isOver flag before any assertion
 * runs. The titles helper reads the bound title text of each child row currently attached to the
 * RecyclerView.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest extends AccountTest {

    static NotificationActivity open(Intent intent) throws InterruptedException {
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        await(() -> a.isOver);
        return a;
    }

    static List<String> titles(NotificationActivity a) {
        List<String> titles = new ArrayList<>();
        // Only attached child views are read, so the result is the rows laid out on screen, not
        // the whole items list.
        for (int i = 0; i < a.recyclerView.getChildCount(); i++) {
            titles.add(((TextView) a.recyclerView.getChildAt(i).findViewById(R.id.tv_notification_title)).getText().toString());
        }
        return titles;
    }

    // The profile's bell lists the user's notifications; one removed stays removed on the server.
    @Test
    public void bellListsTheUsersNotificationsAndRemovesOne() throws Exception {
        new ProfileActivityTest().signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.iv_profile_notification).performClick();
        Intent bell = shadowOf(profile).getNextStartedActivity();
        NotificationActivity a = open(bell);
        assertEquals(List.of("Welcome", "Tonight"), titles(a));

        a.recyclerView.getChildAt(0).findViewById(R.id.iv_notification_remove).performClick();
        // Waiting on both the data list and the attached rows keeps the next assertion from
        // reading a stale row.
        await(() -> a.items.size() == 1 && a.recyclerView.getChildCount() == 1);
        assertEquals(List.of("Tonight"), titles(a));
        // Reopening with the same bell intent builds a new activity that loads again, so a
        // matching list shows that the removal reached the server.
        assertEquals(List.of("Tonight"), titles(open(bell)));
    }

    @Test
    public void aUserWithNoneSeesTheEmptyPanel() throws Exception {
        // User id 2 is one for whom the test data holds no notifications, so the empty panel
        // should show.
        SignInActivityTest.prefs().edit().putString("id", "2").putBoolean("islogged", true).commit();
        NotificationActivity a = open(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        assertEquals(a.getString(R.string.err_no_data_found),
                ((TextView) a.emptyLayout.findViewById(R.id.tv_empty_msg)).getText().toString());
    }
}
