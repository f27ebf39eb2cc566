/*
 * Checks under Robolectric that the home and category post lists reserve native-ad slots and fill
 * them. Every test points the app at a fresh local ApiServer. start builds the server and sets
 * AppConfig.serverUrl before any activity exists, so activities built later read that url. stop
 * shuts the server and clears the static premium flag. Loads run on other threads, so they are
 * awaited through waitFor, which alternates short real sleeps with main-looper idling.
 */
package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.webizzy.shqipflixtv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.home.feed.LatestFragment;
import config.AdsConstant;
import config.AppConfig;
import nemosofts.online.live.activity.MainActivity;
import nemosofts.online.live.activity.PostIDActivity;
import server.ApiServer;

// Native-ad slots in the lists, with the unit id from the app's details.
@RunWith(RobolectricTestRunner.class)
public class NativeAdSlotTest {
    ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer(0);
        AppConfig.serverUrl = server.url();
    }

    @After
    public void stop() {
        server.stop();
        // isPremium is static and one test sets it to true, so it is reset here to keep later
        // tests seeing ads.
        AdsConstant.isPremium = false;
    }

    /**
     * Tries the condition up to 500 times. Each try sleeps 10 ms, which gives background threads
     * time to answer, then runs 20 ms of main-looper time, which delivers the callbacks they
     * posted, so the wait lasts about 5 s of real time at most. If the condition is still false
     * after the last try, the final assertTrue fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void premiumUserGetsNoNativeSlot() throws Exception {
        // Set before the activity is built, so the feed sees a premium user on its very first
        // load.
        AdsConstant.isPremium = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Boolean.TRUE.equals treats a null loaded as not loaded yet, and the null check on the
        // fragment guards the cast until the fragment is attached.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) != null
                && Boolean.TRUE.equals(((LatestFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment)).loaded));
        // Null entries in items mark ad slots, so a premium feed must hold none.
        assertFalse(((LatestFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment)).items.contains(null));
    }

    // The home list's first page loads a native ad for its slots.
    @Test
    public void homeListLoadsItsNativeAd() throws Exception {
        // A non-empty unit id is what lets the feed request its native ad.
        AppConfig.nativeAdUnitId = "native-unit";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof LatestFragment
                && ((LatestFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment)).nativeAds.size() == 1);
    }

    // Four posts, then the slot that shows the loaded ad.
    @Test
    public void postListShowsItsNativeAdInItsSlot() throws Exception {
        // Emptied first, so the wait below passes only once the main screen has filled the unit id
        // from the server's app details.
        AppConfig.nativeAdUnitId = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !AppConfig.nativeAdUnitId.isEmpty());
        // Opened from the main activity with the extras the list reads: page type, category id and
        // name.
        PostIDActivity list = Robolectric.buildActivity(PostIDActivity.class, new Intent(main, PostIDActivity.class)
                .putExtra("page_type", "category").putExtra("id", "2").putExtra("name", "Sports")).setup().get();
        // Position 4 is the fifth row, after four posts. The wait needs the ad loaded, that row
        // bound, and the ad view added into the row's container.
        waitFor(() -> list.nativeAds.size() == 1 && list.recyclerView.findViewHolderForAdapterPosition(4) != null
                && ((ViewGroup) list.recyclerView.findViewHolderForAdapterPosition(4).itemView).getChildCount() == 1);
        assertNull(list.items.get(4));
        ViewGroup slot = (ViewGroup) list.recyclerView.findViewHolderForAdapterPosition(4).itemView;
        // A positive height shows the slot was laid out, not just filled.
        assertTrue(slot.getChildAt(0) instanceof NativeAdView && slot.getHeight() > 0);
    }
}
