/*
 * These tests drive MainActivity's navigation drawer under Robolectric. Choosing a menu item by id
 * either changes content inside the screen (the trending tab, the categories fragment) or starts
 * another activity, which the shadow records instead of launching. The second test points the
 * static AppConfig.serverUrl at a local ApiServer. Its finally block restores that URL and clears
 * AppConfig.searchText, since these statics outlive the test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.webizzy.shqipflixtv.R;

import app.search.CategoriesFragment;
import config.AppConfig;
import nemosofts.online.live.activity.MainActivity;
import nemosofts.online.live.activity.PostIDActivity;
import nemosofts.online.live.activity.ProfileActivity;
import nemosofts.online.live.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, so the listener added next sees only the transitions
        // caused by the menu action.
        drawer.openDrawer(GravityCompat.START, false);
        List<Integer> states = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                states.add(state);
            }
        });

        // performIdentifierAction runs the navigation listener as a tap on that item would.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_most, 0);
        // This runs the work posted to the main looper, so the tab switch has finished before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertTrue(main.trendingTab.isActive());
        // Position 2 in the menu is the item that was chosen by id.
        assertTrue(main.navigationView.getMenu().getItem(2).isChecked());
        // The drawer starts closing.
        assertEquals(Arrays.asList(DrawerLayout.STATE_SETTLING), states);

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_fav, 0);
        // The shadow queues started intents, and each getNextStartedActivity call takes the
        // oldest. Each item's intent is therefore read right after its action.
        Intent favourites = shadowOf(main).getNextStartedActivity();
        assertEquals(PostIDActivity.class.getName(), favourites.getComponent().getClassName());
        assertEquals(main.getString(R.string.favourite), favourites.getStringExtra("page_type"));
        // Favourites are opened with an empty id rather than a missing one.
        assertEquals("", favourites.getStringExtra("id"));

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Suggestions need a signed-in user: the sign-in screen opens first, to come back here.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_suggest, 0);
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("app", signIn.getStringExtra("from"));
    }

    // After a search, the drawer's Categories lists every category under its own title and entry.
    @Test
    public void categoriesShowEveryCategoryUnderTheirTitleAfterASearch() throws Exception {
        // Port 0 lets the stub server take any free port, which url() then reports.
        ApiServer server = new ApiServer(0);
        // The previous URL is kept so the finally block can put it back for later tests.
        String url = AppConfig.serverUrl;
        AppConfig.serverUrl = server.url();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            ((SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_search).getActionView()).setQuery("mov", true);
            main.navigationView.getMenu().performIdentifierAction(R.id.nav_category, 0);
            ShadowLooper.idleMainLooper();
            CategoriesFragment c = (CategoriesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
            // This polls for up to 500 × 10 ms, about 5 s. Sleeping lets the network reply arrive,
            // and idling the looper runs the callbacks it posts.
            for (int i = 0; i < 500 && c.items.size() < 5; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            // The stub server's answer holds five categories.
            assertEquals(5, c.items.size());
            assertEquals("Categories", main.getSupportActionBar().getTitle());
            // Position 3 in the menu is the Categories item.
            assertTrue(main.navigationView.getMenu().getItem(3).isChecked());
        } finally {
            server.stop();
            AppConfig.serverUrl = url;
            AppConfig.searchText = "";
        }
    }
}
