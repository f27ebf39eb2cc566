/*
 * Drives the app's ad managers and consent loading, idling or stepping the main looper to run
 * posted work. It reads outcomes from static slots and counters on the ad and consent classes.
 * Those statics carry over between tests, so each test resets or records them first.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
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
        // With an empty unit id the preload leaves the slot empty.
        AppConfig.admobInterstitialId = "";
        AdMobInterstitialManager.interstitialAd = null;
        new AdMobInterstitialManager(app).loadInterstitial();
        ShadowLooper.idleMainLooper();
        assertNull(AdMobInterstitialManager.interstitialAd);

        // Once a unit id is set, the same preload fills the slot.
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
        // Counting from the earlier value keeps the check right if another test already showed the
        // form.
        int shown = ConsentForm.shown;
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Starting the main screen shows the form exactly once and leaves consent obtained.
        assertEquals(shown + 1, ConsentForm.shown);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, info.getConsentStatus());
    }

    // Offline, a failed form load is tried again twice, then left.
    @Test
    public void consentFormFailingToLoadIsNotRetriedForever() {
        ConsentState state = new ConsentState();
        state.consentInfo = UserMessagingPlatform.getConsentInformation(app);
        int loads = UserMessagingPlatform.formLoads;
        UserMessagingPlatform.offline = true;
        try {
            new ConsentFormLoader(state).onConsentFormLoadFailure(new FormError());
            // Runs at most ten queued tasks, so an endless retry chain cannot hang the test.
            for (int i = 0; i < 10 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // Exactly two further loads mean retries stop after the second.
            assertEquals(loads + 2, UserMessagingPlatform.formLoads);
        } finally {
            UserMessagingPlatform.offline = false;
        }
    }
}
