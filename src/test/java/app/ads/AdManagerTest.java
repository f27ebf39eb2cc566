/*
 * Drives AdManager through a real MainActivity under Robolectric. It checks that banners,
 * interstitials and rewarded ads load and show for each configured network, and that the item
 * callback still runs when ads are gated off. setUp resets every static the tests touch: provider,
 * enabled and premium flags, unit ids, cached ads and SDK init flags. These values persist across
 * tests in the same JVM. The activity is built after the reset, so its startup reads the fresh
 * values. Item and reward callbacks append to one results list in call order, and tests compare
 * that list as a whole.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.webizzy.shqipflixtv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ads.AdMobInterstitialManager;
import ads.RewardedAdManager;
import config.AdsConstant;
import config.AppConfig;
import nemosofts.online.live.activity.MainActivity;

// The ad manager's jobs through the AdMob stand-in, and the gates that keep ads away.
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    final List<String> results = new ArrayList<>();
    MainActivity activity;
    AdManager manager;

    @Before
    public void setUp() {
        AdsConstant.setAdProvider("admob");
        AdsConstant.setAdsEnabled(true);
        AdsConstant.isPremium = false;
        AdsConstant.admobBannerId = "banner-unit";
        AppConfig.admobInterstitialId = "inter-unit";
        AppConfig.admobRewardedId = "reward-unit";
        AdMobInterstitialManager.interstitialAd = null;
        RewardedAdManager.rewardedAd = null;
        MobileAds.initialized = false;
        com.yandex.mobile.ads.common.MobileAds.initialized = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The item callback records only the index, so each expected entry is "item" plus the
        // index passed to the show call.
        manager = new AdManager(activity, (i, type) -> results.add("item " + i));
    }

    @Test
    public void mainScreenStartsOnlyTheConfiguredSdk() throws Exception {
        // The SDK starts once the app's details have answered (or failed to).
        for (int i = 0; i < 500 && !MobileAds.initialized; i++) {
            // The sleep lets the server reply arrive on its thread, and idling runs what the reply
            // posted, for about 5 s at most.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(MobileAds.initialized);
        // While admob is the provider, the other network's SDK must stay off.
        assertFalse(com.yandex.mobile.ads.common.MobileAds.initialized);
    }

    @Test
    public void mainScreenLoadsTheHomeBanner() {
        LinearLayout container = activity.findViewById(R.id.ll_adView);
        // Idling runs the banner load that the activity posted.
        ShadowLooper.idleMainLooper();
        assertTrue(((AdView) container.getChildAt(0)).loaded);
    }

    @Test
    public void interstitialShownThenItemOpens() {
        new AdMobInterstitialManager(activity).loadInterstitial();
        // Runs the load, so an interstitial is cached before the show.
        ShadowLooper.idleMainLooper();
        InterstitialAd shown = AdMobInterstitialManager.interstitialAd;
        manager.showInterstitialAd(5, "");
        // The item is not opened while the ad is on screen. It opens after the ad closes, which
        // idling delivers.
        assertTrue(results.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("item 5"), results);
        assertNotNull(AdMobInterstitialManager.interstitialAd);
        // After the close, a fresh ad is loaded, so the cached ad is a different object.
        assertFalse(shown == AdMobInterstitialManager.interstitialAd);
    }

    @Test
    public void rewardedAdPaysReward() {
        new RewardedAdManager(activity).loadRewardedAd();
        ShadowLooper.idleMainLooper();
        manager.showRewardedAd(3, (i, rewarded) -> results.add(i + " " + rewarded));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("3 true"), results);
    }

    @Test
    public void rewardWarningWatchShowsRewardedAd() {
        new RewardedAdManager(activity).loadRewardedAd();
        ShadowLooper.idleMainLooper();
        manager.showRewardAdWarning(2, (i, rewarded) -> results.add(i + " " + rewarded));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The checkbox is ticked before the button press, which makes the warning remembered in
        // preferences, as the last assertion checks.
        sheet.findViewById(R.id.ll_checkbox).performClick();
        sheet.findViewById(R.id.btn_bottom_logout).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertEquals(List.of("2 true"), results);
        assertTrue(activity.getSharedPreferences("setting_app", 0).getBoolean("is_reward_ad_warned", false));
    }

    @Test
    public void gatesGoOnWithoutAd() {
        LinearLayout container = new LinearLayout(activity);
        // Three gates are tried in turn: a premium user, no provider, then admob with an empty
        // interstitial id. Every call must still open its item and add no banner.
        AdsConstant.isPremium = true;
        manager.loadBannerAd(container, "banner_home");
        manager.showInterstitialAd(1, "");
        AdsConstant.isPremium = false;
        AdsConstant.setAdProvider("");
        manager.loadBannerAd(container, "banner_home");
        manager.showInterstitialAd(2, "");
        AdsConstant.setAdProvider("admob");
        AppConfig.admobInterstitialId = "";
        manager.showInterstitialAd(3, "");
        ShadowLooper.idleMainLooper();
        // A second call after idling shows that an empty id never yields a cached ad, so the item
        // opens at once again.
        manager.showInterstitialAd(4, "");
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("item 1", "item 2", "item 3", "item 4"), results);
    }

    // Unity starts for real ads, not its test ads.
    @Test
    public void unityStartsOutOfTestMode() {
        AdsConstant.setAdProvider("unity");
        manager.initAdSdks();
        ShadowLooper.idleMainLooper();
        assertFalse(UnityAds.testMode);
    }

    @Test
    public void otherNetworksLoadTheirBanners() throws Exception {
        AdsConstant.yandexBannerId = AdsConstant.applovinBannerId = AdsConstant.wortiseBannerId = "banner-unit";
        for (String network : new String[]{"meta", "yandex", "applovin", "wortise"}) {
            AdsConstant.setAdProvider(network);
            LinearLayout container = new LinearLayout(activity);
            manager.loadBannerAd(container, "banner_home");
            ShadowLooper.idleMainLooper();
            View banner = container.getChildAt(0);
            // The banner classes share no common type, so the loaded field is read by reflection,
            // and the network name serves as the failure message.
            assertTrue(network, banner.getClass().getField("loaded").getBoolean(banner));
        }
    }

    // A first call loads the network's ad and goes on; the next shows it and goes on once it closes.
    @Test
    public void otherNetworksShowTheirInterstitialThenGoOn() {
        AppConfig.applovinInterstitialId = AppConfig.wortiseInterstitialId = AppConfig.yandexInterstitialId = "inter-unit";
        // ironsource and startapp take an app key instead of an interstitial unit id.
        AdsConstant.ironSourceKey = StartAppSDK.appId = "key";
        for (String network : new String[]{"applovin", "wortise", "ironsource", "startapp", "yandex"}) {
            // Cleared for each network, so each pass checks only its own two calls.
            results.clear();
            AdsConstant.setAdProvider(network);
            manager.showInterstitialAd(1, "");
            ShadowLooper.idleMainLooper();
            manager.showInterstitialAd(2, "");
            assertEquals(network, List.of("item 1"), results);
            ShadowLooper.idleMainLooper();
            assertEquals(network, List.of("item 1", "item 2"), results);
        }
    }

    // A network with a rewarded ad loads it, then shows it and pays; one without answers at once.
    @Test
    public void otherNetworksShowTheirRewardedAd() {
        AppConfig.applovinRewardedId = AppConfig.wortiseRewardedId = StartAppSDK.appId = "reward-unit";
        for (String network : new String[]{"applovin", "wortise", "startapp", "meta"}) {
            results.clear();
            AdsConstant.setAdProvider(network);
            manager.showRewardedAd(1, (i, rewarded) -> results.add(i + " " + rewarded));
            ShadowLooper.idleMainLooper();
            manager.showRewardedAd(2, (i, rewarded) -> results.add(i + " " + rewarded));
            ShadowLooper.idleMainLooper();
            // On the first call nothing is loaded, so every network reports not rewarded.
            assertEquals(network, List.of("1 false", network.equals("meta") ? "2 false" : "2 true"), results);
        }
    }
}
