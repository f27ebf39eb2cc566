package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;


import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConsentState state = new ConsentState();
        state.activity = main;
        state.consentInfo = UserMessagingPlatform.getConsentInformation(main);
        // A region where consent is required and the form exists.
        state.consentInfo.status = ConsentInformation.ConsentStatus.REQUIRED;
        state.consentInfo.formAvailable = true;
        int shown = ConsentForm.shown;
        state.consentInfo.requestConsentInfoUpdate(main, new ConsentRequestParameters.Builder().build(), new ConsentFormLoader(state), e -> { });
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, ConsentForm.shown);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, state.consentInfo.getConsentStatus());
    }
}
