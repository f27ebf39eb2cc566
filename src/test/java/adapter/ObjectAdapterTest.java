/*
 * Runs real activities under Robolectric against a local ApiServer, then polls the main looper in
 * 10 ms steps until network results have landed. Static config and ad slots are set at the start
 * of each test because they outlive a single test. The first test drives taps on a post-list row;
 * the second checks which ad slots the main screen's preload fills.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import ads.AdMobInterstitialManager;
import ads.RewardedAdManager;
import config.AdsConstant;
import config.AppConfig;
import nemosofts.online.live.activity.MainActivity;
import nemosofts.online.live.activity.PostIDActivity;
import server.ApiServer;

// The object adapter's app roles: the post-list tap gate and the ad preload once the main screen is verified.
@RunWith(RobolectricTestRunner.class)
public class ObjectAdapterTest {

    // A tap spends a credit and opens the post; with none left the post opens only once a rewarded
    // ad has paid. A long press opens it after the interstitial gate.
    @Test
    public void tapSpendsCreditElseOpensAfterRewardedAd() throws Exception {
        ApiServer server = new ApiServer(0);
        // The finally block stops the server even when an assertion fails.
        try {
            AppConfig.serverUrl = server.url();
            AdsConstant.setAdProvider("admob");
            AppConfig.admobRewardedId = "reward-unit";
            AppConfig.nativeAdUnitId = "native-unit";
            // An empty rewarded slot keeps the no-credit path from using an ad left over from
            // another test.
            RewardedAdManager.rewardedAd = null;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostIDActivity.class)
                    .putExtra("page_type", "category").putExtra("id", "2").putExtra("name", "Sports");
            PostIDActivity act = Robolectric.buildActivity(PostIDActivity.class, intent).setup().get();
            // Waits up to 500 rounds of 10 ms for the adapter and a bound row at position 1.
            for (int i = 0; i < 500 && (act.adapter == null
                    || act.recyclerView.findViewHolderForAdapterPosition(1) == null); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, act.nativeAds.size());
            // The native ad is a null item; when it is first the post row is at 1, e.g. [null, p]
            // gives 1, otherwise 0.
            int pos = act.items.indexOf(null) == 0 ? 1 : 0;
            String id = act.items.get(pos).id;
            ShadowActivity shadow = shadowOf(act);
            View row = act.recyclerView.findViewHolderForAdapterPosition(pos).itemView;
            // One credit is stored with commit, which writes before the tap reads it.
            act.getSharedPreferences("setting_app", Context.MODE_PRIVATE).edit().putInt("reward_credit", 1).commit();

            row.performClick();
            assertEquals(id, shadow.getNextStartedActivity().getStringExtra("post_id"));
            // The first tap opens the post and spends the credit, leaving 0.
            assertEquals(0, act.creditHelper.getRewardCredit());

            row.performClick();
            ShadowLooper.idleMainLooper();
            // With no credit left, a tap starts nothing.
            assertNull(shadow.getNextStartedActivity());
            row.performClick();
            ShadowLooper.idleMainLooper();
            // Another tap, after the looper has run, opens the same post.
            assertEquals(id, shadow.getNextStartedActivity().getStringExtra("post_id"));

            // A long press is consumed and, once the looper runs, also opens the post.
            assertTrue(row.performLongClick());
            ShadowLooper.idleMainLooper();
            assertEquals(id, shadow.getNextStartedActivity().getStringExtra("post_id"));
        } finally {
            server.stop();
        }
    }

    // Once the app's details answer, only the configured network's interstitial and rewarded ads are
    // loaded; an unknown one loads none.
    @Test
    public void mainScreenPreloadsOnlyTheConfiguredNetwork() throws Exception {
        AdsConstant.setAdProvider("admob");
        AppConfig.admobInterstitialId = "inter-unit";
        AppConfig.admobRewardedId = "reward-unit";
        AdMobInterstitialManager.interstitialAd = null;
        RewardedAdManager.rewardedAd = null;
        ApiServer server = new ApiServer(0);
        AppConfig.serverUrl = server.url();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 5 s for the rewarded slot; the interstitial is checked after the same wait.
        for (int i = 0; i < 500 && RewardedAdManager.rewardedAd == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        server.stop();
        assertNotNull(AdMobInterstitialManager.interstitialAd);
        assertNotNull(RewardedAdManager.rewardedAd);

        AdMobInterstitialManager.interstitialAd = null;
        RewardedAdManager.rewardedAd = null;
        AdsConstant.setAdProvider("none");
        // Reporting a verified result with no known network configured must load neither ad.
        new ObjectAdapter(main, 0).onResult("1", "1", "");
        ShadowLooper.idleMainLooper();
        assertNull(AdMobInterstitialManager.interstitialAd);
        assertNull(RewardedAdManager.rewardedAd);
    }
}
