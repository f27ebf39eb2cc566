/*
 * The test relies on AccountTest's stub server. It waits until the dashboard's banner row shows
 * two entries and checks their titles. It then taps the second entry, opens the PostIDActivity
 * that the tap started, and checks that list's title and post ids.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.items.EpisodeItem;

import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashboardBannersTest extends AccountTest {

    // The dashboard's row shows the home answer's banners; a tap on one opens its post list.
    @Test
    public void bannersShowAndATapOpensTheBannersPosts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row may not exist yet, so it is null-checked before its child count is compared with
        // the two banners the server sends.
        await(() -> main.findViewById(R.id.rv_banner) != null
                && ((RecyclerView) main.findViewById(R.id.rv_banner)).getChildCount() == 2);
        RecyclerView row = main.findViewById(R.id.rv_banner);
        assertEquals("Top picks", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Live sports", ((TextView) row.getChildAt(1)).getText().toString());

        // The click is followed by an idle, so the started intent is recorded before it is read.
        row.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        PostIDActivity list = PostIDActivityTest.open(shadowOf(main).getNextStartedActivity());
        assertEquals("Live sports", list.getTitle().toString());
        List<String> ids = new ArrayList<>();
        // The list may hold null entries, which are left out of the id list.
        for (EpisodeItem item : list.items) if (item != null) ids.add(item.id);
        assertEquals(List.of("3", "4", "107"), ids);
    }
}
