package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;


import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import config.AppConfig;
import nemosofts.online.live.activity.MainActivity;

// Ad preloads into their slots, and the consent form, through the app's ad classes.
@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void interstitialPreloadFillsSlotOnlyForUnitId() {
        AppConfig.admobInterstitialId = "";
        AdMobInterstitialManager.interstitialAd = null;
        new AdMobInterstitialManager(app).loadInterstitial();
        ShadowLooper.idleMainLooper();
        assertNull(AdMobInterstitialManager.interstitialAd);

        AppConfig.admobInterstitialId = "inter-unit";
        new AdMobInterstitialManager(app).loadInterstitial();
        ShadowLooper.idleMainLooper();
        assertNotNull(AdMobInterstitialManager.interstitialAd);
    }

    @Test
    public void rewardedPreloadFillsSlot() {
        AppConfig.admobRewardedId = "reward-unit";
        new RewardedAdManager(app).loadRewardedAd();
        ShadowLooper.idleMainLooper();
        assertNotNull(RewardedAdManager.rewardedAd);
    }

    @Test
    public void consentFormShownUntilObtained() {
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(app);
        // A region where consent is required and the form exists.
        info.status = ConsentInformation.ConsentStatus.REQUIRED;
        info.formAvailable = true;
        int shown = ConsentForm.shown;
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, ConsentForm.shown);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, info.getConsentStatus());
    }
}
