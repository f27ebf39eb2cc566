/*
 * Handles the display lifecycle of an AdMob app-open ad held by AppOpenManager. Showing sets the
 * global AppConfig.isAppOpenAdShown and the manager's isShowingAd. Dismissal and failure to show
 * both drop admobAd, clear isShowingAd and move a LauncherActivity on to MainActivity. They then
 * call manager.loadAd only when the shown flag is false and consent allows it.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import config.AppConfig;
import callbacks.ActivityCallback;
import nemosofts.online.live.activity.LauncherActivity;
import nemosofts.online.live.activity.MainActivity;

public final class AdMobFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenManager manager;
    public final Activity activity;
    public final ActivityCallback onDismissCallback;

    public AdMobFullScreenCallback(AppOpenManager appOpenManager, Activity activity, ActivityCallback activityCallback) {
        this.manager = appOpenManager;
        this.activity = activity;
        this.onDismissCallback = activityCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The used ad is dropped, so the manager holds no admobAd until a later load succeeds.
        this.manager.admobAd = null;
        this.manager.isShowingAd = false;

        if (this.activity instanceof LauncherActivity) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            // CLEAR_TOP clears any activities above an existing MainActivity instead of stacking a
            // new copy over them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            // Finishing the launcher keeps Back from returning to it after the ad.
            this.activity.finish();
        }

        // This only dereferences the callback: a null onDismissCallback throws
        // NullPointerException here, before the consent check and reload. The callback itself is
        // not invoked.
        this.onDismissCallback.getClass();
        int consentStatus = UserMessagingPlatform.getConsentInformation(this.manager.context).getConsentStatus();
        // Reload only if isAppOpenAdShown is false and consent status is 0, 1 or 3.
        // onAdShowedFullScreenContent sets isAppOpenAdShown, so after a shown ad this reloads only if
        // the flag was reset in between.
        if (!AppConfig.isAppOpenAdShown && (consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                consentStatus == ConsentInformation.ConsentStatus.UNKNOWN)) {
            this.manager.loadAd(this.activity);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same cleanup and reload rule as dismissal; a launcher goes on to MainActivity.
        this.manager.admobAd = null;
        this.manager.isShowingAd = false;
        if (this.activity instanceof LauncherActivity) ((LauncherActivity) this.activity).openMainActivity();

        this.onDismissCallback.getClass();

        int consentStatus = UserMessagingPlatform.getConsentInformation(this.manager.context).getConsentStatus();
        if (!AppConfig.isAppOpenAdShown && (consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                consentStatus == ConsentInformation.ConsentStatus.UNKNOWN)) {
            this.manager.loadAd(this.activity);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The flag lives in AppConfig and is global, so once it is set, later dismissals here and
        // in AppOpenDismissListener skip the reload until it is reset.
        AppConfig.isAppOpenAdShown = true;
        this.manager.isShowingAd = true;
    }
}
