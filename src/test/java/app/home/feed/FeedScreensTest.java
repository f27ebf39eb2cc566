/*
 * Drives MainActivity under Robolectric against one ApiServer shared by the whole class, covering
 * the drawer screens, paging, search, the recent list, error panels and the ad-gated opening of
 * posts. AppConfig keeps the server URL, search text and ad unit ids in static fields, so @Before
 * points the URL at the server and @After clears the rest, keeping one test's values out of the
 * next. Loads finish off the main thread, so every check waits through waitFor, which sleeps and
 * drains the main looper until its condition holds. The helpers read whatever fragment sits in
 * R.id.fragment and the ids of its items.
 */
package app.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.webizzy.shqipflixtv.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ads.AdMobInterstitialManager;
import ads.RewardedAdManager;
import app.items.EpisodeItem;
import app.models.ResultItem;
import config.AppConfig;
import home.DashboardFragment;
import nemosofts.online.live.activity.MainActivity;
import nemosofts.online.live.activity.PostIDActivity;
import nemosofts.online.live.activity.VideoDetailsActivity;
import sections.TrendingFragment;
import server.ApiServer;

// The main screen's drawer and its post grids against the stub server.
@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {
    /**
     * Started once in start and stopped in stop; every test reads its address through url().
     */
    static ApiServer server;
    MainActivity main;

    @BeforeClass
    public static void start() throws Exception {
        server = new ApiServer(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void open() {
        // Set again before each test because a test may point this static URL elsewhere, and the
        // value would otherwise carry into later tests.
        AppConfig.serverUrl = server.url();
    }

    @After
    public void reset() {
        AppConfig.searchText = "";
        AppConfig.admobRewardedId = "";
        AppConfig.admobInterstitialId = "";
    }

    /**
     * Polls up to 500 times, sleeping 10 ms so background threads can finish and then running the
     * main looper's queued work, so it waits about 5 s at most; the final assert turns a timeout
     * into a failure instead of letting the test go on with stale state.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> ids(List<EpisodeItem> items) {
        List<String> ids = new ArrayList<>();
        // Null slots are skipped, so only real posts are compared.
        for (EpisodeItem item : items) if (item != null) ids.add(item.id);
        return ids;
    }

    /**
     * Casts without checking, so it throws if R.id.fragment holds another kind of screen; recent
     * returns null instead.
     */
    LatestFragment shown() {
        return (LatestFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    RecentFragment recent() {
        androidx.fragment.app.Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return f instanceof RecentFragment ? (RecentFragment) f : null;
    }

    /**
     * Reads the message of the panel that a screen inflates into its frameLayout when it has
     * nothing to show.
     */
    String emptyText(LatestFragment f) {
        return ((TextView) f.frameLayout.findViewById(R.id.tv_empty_msg)).getText().toString();
    }

    MainActivity startMain() throws InterruptedException {
        // setup runs create, start and resume; the wait then holds until the first screen has an
        // adapter.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown() != null && shown().adapter != null);
        return main;
    }

    @Test
    public void startShowsTheDashboardAndLoadsEveryPage() throws Exception {
        startMain();
        LatestFragment f = shown();
        // DashboardFragment passes the cast in shown, so it is a kind of LatestFragment.
        assertTrue(f instanceof DashboardFragment);
        assertEquals("Dashboard", main.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, f.recyclerView.getVisibility());
        // Page 1 is shown; its last row on screen asks for page 2, then the empty page 3 ends it.
        waitFor(() -> Boolean.TRUE.equals(f.loaded));
        // Seven posts across the pages, in the order the screen received them rather than sorted
        // by id.
        assertEquals(List.of("107", "104", "102", "103", "106", "101", "105"), ids(f.items));
        // The item view of row 0 is itself a TextView holding the title.
        assertEquals("Match Preview", ((TextView) f.recyclerView.findViewHolderForAdapterPosition(0).itemView).getText());
    }

    @Test
    public void drawerItemOpensItsScreenUnderItsTitle() throws Exception {
        startMain();
        // performIdentifierAction goes through the drawer's selection listener, as a tap on the
        // entry would.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_most, 0);
        waitFor(() -> shown() instanceof TrendingFragment && shown().adapter != null);
        assertEquals("Trending", main.getSupportActionBar().getTitle());
        assertEquals("102", shown().items.get(0).id);
    }

    // Nothing viewed yet: no data, without asking the server. Stored ids: the server's posts for them.
    @Test
    public void recentScreenShowsTheStoredPostsElseNoData() throws Exception {
        startMain();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_restore, 0);
        waitFor(() -> recent() != null);
        RecentFragment empty = recent();
        assertEquals(main.getString(R.string.err_no_data_found),
                ((TextView) empty.frameLayout.findViewById(R.id.tv_empty_msg)).getText().toString());

        // Key "100" holds the viewed ids, comma separated. commit writes synchronously, so the
        // next screen sees them, and the list keeps the stored order: 104, then 102.
        main.getSharedPreferences("setting_app", Context.MODE_PRIVATE).edit().putString("100", "104,102").commit();
        // Moving to another screen and back builds a fresh RecentFragment that reads the new
        // value.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_latest, 0);
        ShadowLooper.idleMainLooper();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_restore, 0);
        // Comparing against empty makes the wait skip the old instance until the new one is in
        // place.
        waitFor(() -> recent() != empty && recent() != null && recent().adapter != null);
        RecentFragment f = recent();
        assertEquals("Recently viewed", main.getSupportActionBar().getTitle());
        assertEquals(List.of("104", "102"), ids(f.items));
    }

    @Test
    public void serverDownShowsThePanelAndTryAgainReloads() throws Exception {
        // A loopback address where the request fails, so the first load ends on the server error
        // panel.
        AppConfig.serverUrl = "http://127.0.0.1:9/";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown() != null && shown().frameLayout.getChildCount() > 0);
        LatestFragment f = shown();
        assertEquals(main.getString(R.string.err_server_not_connected), emptyText(f));
        // The real URL goes back before the click, so the reload started by the try-again view
        // reaches the server.
        AppConfig.serverUrl = server.url();
        f.frameLayout.findViewById(R.id.ll_empty_try).performClick();
        // Moves the main looper's clock 600 ms forward so that work the click posts with a delay
        // gets to run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(() -> f.adapter != null);
        assertEquals(View.VISIBLE, f.recyclerView.getVisibility());
    }

    @Test
    public void offlineShowsTheNoNetworkMessage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app show the no-internet message instead of the
        // server one.
        shadowOf(cm).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown() != null && shown().frameLayout.getChildCount() > 0);
        assertEquals(main.getString(R.string.err_internet_not_connected), emptyText(shown()));
    }

    // A tap spends a credit and opens the post; with none left it opens once a rewarded ad has paid.
    @Test
    public void tappingATileSpendsACreditElseOpensAfterARewardedAd() throws Exception {
        // A non-empty unit id lets RewardedAdManager load an ad, which the wait below needs.
        AppConfig.admobRewardedId = "reward-unit";
        startMain();
        LatestFragment f = shown();
        waitFor(() -> Boolean.TRUE.equals(f.loaded) && RewardedAdManager.rewardedAd != null);
        // Exactly one credit: the first tap spends it, leaving 0 for the second.
        main.getSharedPreferences("setting_app", Context.MODE_PRIVATE).edit().putInt("reward_credit", 1).commit();
        View tile = f.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        tile.performClick();
        assertEquals(VideoDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, f.db.getRewardCredit());
        tile.performClick();
        // With no credit, nothing starts on the tap itself; the rewarded ad's payout arrives
        // through the main looper, and only then does the post at position 1 open.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals(f.items.get(1).id, shadowOf(main).getNextStartedActivity().getStringExtra("post_id"));
    }

    // A finger's tap goes through the grid's touch listener: the interstitial shows, then the post opens.
    @Test
    public void touchingATileShowsTheInterstitialThenOpensDetails() throws Exception {
        // Cleared so that the wait below needs an ad loaded in this test rather than one left over
        // from an earlier test.
        AdMobInterstitialManager.interstitialAd = null;
        startMain();
        LatestFragment f = shown();
        waitFor(() -> Boolean.TRUE.equals(f.loaded) && AdMobInterstitialManager.interstitialAd != null);
        View tile = f.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later, both one pixel inside the tile's corner, make a short
        // press that the grid's touch listener takes as a tap.
        f.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, tile.getLeft() + 1, tile.getTop() + 1, 0));
        f.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, tile.getLeft() + 1, tile.getTop() + 1, 0));
        // The interstitial comes first, so the post opens only once the main looper runs.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals(f.items.get(1).id, shadowOf(main).getNextStartedActivity().getStringExtra("post_id"));
    }

    @Test
    public void scrollToTopButtonReturnsToTheFirstRow() throws Exception {
        startMain();
        LatestFragment f = shown();
        waitFor(() -> Boolean.TRUE.equals(f.loaded));
        // One pixel of height leaves room for barely a row, so scrolling to position 6 really
        // moves the first visible row.
        f.recyclerView.getLayoutParams().height = 1;
        f.recyclerView.requestLayout();
        f.recyclerView.scrollToPosition(6);
        ShadowLooper.idleMainLooper();
        // Proves the scroll happened; otherwise the button check at the end would pass without
        // showing anything.
        assertTrue(f.layoutManager.findFirstVisibleItemPosition() > 0);
        f.fab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, f.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void dashboardSearchOpensTheMatchingCategories() throws Exception {
        startMain();
        SearchView sv = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        // true submits the query instead of only setting the text.
        sv.setQuery("mov", true);
        // The dashboard's search opens SearchFragment under the tag "Search", which lists
        // categories.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Search") instanceof app.search.SearchFragment);
        app.search.SearchFragment s = (app.search.SearchFragment) main.getSupportFragmentManager().findFragmentByTag("Search");
        waitFor(() -> !s.items.isEmpty());
        assertEquals("Movies", ((ResultItem) s.items.get(0)).name);
        // "mov" matches a single category.
        assertEquals(1, s.items.size());
    }

    @Test
    public void toolbarSearchOpensLiveResultsForTheText() throws Exception {
        startMain();
        // Leaves the dashboard so that the toolbar search belongs to a plain LatestFragment, whose
        // search opens LiveSearchFragment instead.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_latest, 0);
        waitFor(() -> !(shown() instanceof DashboardFragment) && shown().adapter != null);
        // Calls the screen's query listener directly instead of going through the search box.
        shown().searchListener.onQueryTextSubmit("sports");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Search") != null);
        app.search.LiveSearchFragment s = (app.search.LiveSearchFragment) main.getSupportFragmentManager().findFragmentByTag("Search");
        waitFor(() -> s.liveAdapter != null);
        // The server answers "sports" with ids 3 and 4, and "news" with 1 and 2.
        assertEquals(List.of("3", "4"), ids(s.items));
        assertEquals("Search live", main.getSupportActionBar().getTitle());
        // Its own search box asks again for the new text.
        s.queryListener.onQueryTextSubmit("news");
        waitFor(() -> ids(s.items).equals(List.of("1", "2")));
    }

    SearchView toolbarSearch() {
        // Runs pending main-looper work first, so that menu changes from a screen switch are
        // applied before the search view is looked up.
        ShadowLooper.idleMainLooper();
        return (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_search).getActionView();
    }

    // A drawer move drops the search screen stacked over the old one: searching again opens the results.
    @Test
    public void searchingAgainAfterADrawerMoveOpensTheResults() throws Exception {
        startMain();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_latest, 0);
        waitFor(() -> !(shown() instanceof DashboardFragment) && shown().adapter != null);
        toolbarSearch().setQuery("sports", true);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Search") != null);
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_most, 0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof TrendingFragment);
        toolbarSearch().setQuery("news", true);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Search") instanceof app.search.LiveSearchFragment
                && ((app.search.LiveSearchFragment) main.getSupportFragmentManager().findFragmentByTag("Search")).liveAdapter != null);
        assertEquals(List.of("1", "2"), ids(((app.search.LiveSearchFragment) main.getSupportFragmentManager().findFragmentByTag("Search")).items));
    }

    // Two viewed posts, so the list's end is reached at once; then "cartoon" leaves one row shown.
    RecentFragment filteredRecent() throws Exception {
        // Written before startMain so the first screens read them; the single credit lets the row
        // tap in tappingAFilteredRecentRowOpensItsPost open its post at once instead of after an
        // ad.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_app", Context.MODE_PRIVATE).edit()
                .putString("100", "104,106").putInt("reward_credit", 1).commit();
        startMain();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_restore, 0);
        waitFor(() -> recent() != null && Boolean.TRUE.equals(recent().loaded));
        // false only changes the text, which filters the list as typed instead of submitting a
        // search.
        toolbarSearch().setQuery("cartoon", false);
        // adapter.shown holds the rows left after filtering.
        waitFor(() -> recent().adapter.shown.size() == 1);
        return recent();
    }

    @Test
    public void recentFilterNarrowsTheListAfterItsEnd() throws Exception {
        assertEquals("Cartoon Hour", ((EpisodeItem) filteredRecent().adapter.getItem(0)).title);
    }

    @Test
    public void tappingAFilteredRecentRowOpensItsPost() throws Exception {
        RecentFragment f = filteredRecent();
        ShadowLooper.idleMainLooper();
        f.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 of the filtered list is 106, not 104, which led the stored list, so the tap
        // is resolved against the filtered rows.
        assertEquals("106", shadowOf(main).getNextStartedActivity().getStringExtra("post_id"));
    }

    @Test
    public void categorySearchFiltersATileOpensItsPostsAndAnEmptyLiveSearchSaysSo() throws Exception {
        startMain();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_category, 0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof app.search.CategoriesFragment);
        app.search.CategoriesFragment c = (app.search.CategoriesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Five categories before filtering.
        waitFor(() -> c.items.size() == 5);
        c.queryListener.onQueryTextSubmit("news");
        waitFor(() -> c.items.size() == 1 && c.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("News", c.items.get(0).name);
        // A category tile opens that category's post list.
        c.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent posts = shadowOf(main).getNextStartedActivity();
        assertEquals(PostIDActivity.class.getName(), posts.getComponent().getClassName());
        // The tile passes the category's id and name, here "1" and "News".
        assertEquals("1 News", posts.getStringExtra("id") + " " + posts.getStringExtra("name"));

        // LiveSearchFragment reads its query from this static field, which @After empties again;
        // this text brings no results.
        AppConfig.searchText = "nothing";
        // commitNow attaches the fragment synchronously, so it can be looked up on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new app.search.LiveSearchFragment()).commitNow();
        app.search.LiveSearchFragment s = (app.search.LiveSearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitFor(() -> s.emptyLayout.getChildCount() > 0);
        assertEquals(main.getString(R.string.err_no_data_found),
                ((TextView) s.emptyLayout.findViewById(R.id.tv_empty_msg)).getText().toString());
    }
}
