/*
 * Drives MainActivity under Robolectric, switching between the dashboard and trending fragments
 * through loadFragment and checking that only the matching tab reports active and that the action
 * bar title follows the switch. Every switch is followed by idling the main looper, because the
 * fragment transaction and the tab update run as queued main-thread work.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.webizzy.shqipflixtv.R;

import home.DashboardFragment;
import sections.TrendingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void aTabIsActiveWhileItsFragmentIsShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.loadFragment(new DashboardFragment(), main.getString(R.string.dashboard), main.fragmentManager);
        // Without this idle the transaction can still be pending, and homeTab would not yet be
        // active.
        ShadowLooper.idleMainLooper();
        assertTrue(main.homeTab.isActive());
        assertFalse(main.trendingTab.isActive());

        main.loadFragment(new TrendingFragment(), main.getString(R.string.trending), main.fragmentManager);
        ShadowLooper.idleMainLooper();
        assertTrue(main.trendingTab.isActive());
        assertFalse(main.homeTab.isActive());
        assertEquals(main.getString(R.string.trending), main.getSupportActionBar().getTitle());
    }
}
