/*
 * Exercises PostIDActivity both as the favourites list and as a category list. The favourites
 * screen is reached through MainActivity's drawer and is first checked empty. It is then filled by
 * tapping the favourite control on five video detail screens, and the same intent is reopened. The
 * category case points AppConfig.serverUrl at an address the test expects to fail, checks the
 * error panel, restores the URL and taps try again. The open helper waits for isOver so that
 * assertions see a finished load.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.items.EpisodeItem;
import config.AppConfig;

import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PostIDActivityTest extends AccountTest {

    static PostIDActivity open(Intent intent) throws InterruptedException {
        PostIDActivity a = Robolectric.buildActivity(PostIDActivity.class, intent).setup().get();
        await(() -> a.isOver);
        return a;
    }

    // The drawer's favourites of the signed-in user: none yet says so; five come in two pages,
    // the last row on screen asking for the next.
    @Test
    public void favouritesShowNoDataThenPageThroughTheUsersPosts() throws Exception {
        SignInActivityTest.prefs().edit().putString("id", "1").putBoolean("islogged", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_fav, 0);
        Intent favourites = shadowOf(main).getNextStartedActivity();
        PostIDActivity empty = open(favourites);
        assertEquals(main.getString(R.string.err_no_data_found),
                ((TextView) empty.emptyLayout.findViewById(R.id.tv_empty_msg)).getText().toString());

        // This order is both the order the favourites are added and the order the list is expected
        // to return them.
        List<String> five = List.of("101", "102", "103", "104", "105");
        for (String id : five) {
            VideoDetailsActivity details = VideoDetailsActivityTest.open(id);
            details.favouriteView.performClick();
            // Waiting for the video's favourite flag makes each add finish before the next detail
            // screen opens, so the five adds reach the server one after another.
            await(() -> details.video.favourite);
        }
        PostIDActivity list = open(favourites);
        List<String> ids = new ArrayList<>();
        // Items may hold null entries, which are left out so that only loaded posts are compared.
        for (EpisodeItem item : list.items) if (item != null) ids.add(item.id);
        assertEquals(five, ids);
        // The page counter of 3 means it has moved past two fetched pages, which matches five
        // posts arriving in two pages.
        assertEquals(3, list.page);
        assertEquals(list.items.size(), list.adapter.getItemCount());
    }

    // With the server down the panel says so, and its try-again asks again.
    @Test
    public void serverDownShowsThePanelAndTryAgainReloads() throws Exception {
        String up = AppConfig.serverUrl;
        // The test expects requests to this address to fail, so the load ends in the
        // server-not-connected panel; the working URL is kept in up so it can be put back.
        AppConfig.serverUrl = "http://127.0.0.1:9/";
        PostIDActivity a = Robolectric.buildActivity(PostIDActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PostIDActivity.class).putExtra("page_type", "Categories").putExtra("id", "1").putExtra("name", "News")).setup().get();
        // The panel gets a child only once the failed load inflates its message, so this waits for
        // the error rather than for isOver.
        await(() -> a.emptyLayout.getChildCount() > 0);
        assertEquals(a.getString(R.string.err_server_not_connected),
                ((TextView) a.emptyLayout.findViewById(R.id.tv_empty_msg)).getText().toString());
        AppConfig.serverUrl = up;
        a.emptyLayout.findViewById(R.id.ll_empty_try).performClick();
        // Advancing the looper by 600 ms lets any delayed reload posted by the try-again click run
        // before the test waits for the adapter.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        await(() -> a.adapter != null);
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
    }
}
