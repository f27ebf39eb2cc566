/*
 * Handles the display lifecycle of a Wortise app-open ad held by AppOpenManager, mirroring
 * AdMobFullScreenCallback. Showing sets the global AppConfig.isAppOpenAdShown and isShowingAd.
 * Dismissal or failure to show drops wortiseAd, clears isShowingAd, moves a LauncherActivity on to
 * MainActivity and may call manager.loadAd. Click, impression and load events are accepted but do
 * nothing.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.wortise.ads.AdError;
import com.wortise.ads.appopen.AppOpenAd;

import config.AppConfig;
import callbacks.ActivityCallback;
import nemosofts.online.live.activity.LauncherActivity;
import nemosofts.online.live.activity.MainActivity;

public final class AppOpenDismissListener implements AppOpenAd.Listener {

    public final AppOpenManager manager;
    public final Activity activity;
    public final ActivityCallback onDismissCallback;

    public AppOpenDismissListener(AppOpenManager appOpenManager, Activity activity, ActivityCallback activityCallback) {
        this.manager = appOpenManager;
        this.activity = activity;
        this.onDismissCallback = activityCallback;
    }

    @Override
    public final void onAppOpenClicked(AppOpenAd appOpenAd) {
    }

    @Override
    public final void onAppOpenDismissed(AppOpenAd appOpenAd) {
        // The used ad is dropped, so the manager holds no wortiseAd until a later load succeeds.
        this.manager.wortiseAd = null;
        this.manager.isShowingAd = false;

        if (this.activity instanceof LauncherActivity) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            // CLEAR_TOP clears any activities above an existing MainActivity instead of stacking a
            // new copy over them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            // Finishing the launcher keeps Back from returning to it.
            this.activity.finish();
        }

        // This only dereferences the callback: a null onDismissCallback throws
        // NullPointerException here and no reload happens. The callback is never invoked.
        this.onDismissCallback.getClass();

        int consentStatus = UserMessagingPlatform.getConsentInformation(this.manager.context).getConsentStatus();
        // Reload only if isAppOpenAdShown is false and consent status is 0, 1 or 3. Because
        // onAppOpenShown sets that flag, a dismissal after a shown ad reloads only if it was reset
        // in between.
        if (!AppConfig.isAppOpenAdShown && (consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                consentStatus == ConsentInformation.ConsentStatus.UNKNOWN)) {
            this.manager.loadAd(this.activity);
        }
    }

    /**
     * Load results are ignored, so this listener never changes isLoadingAd or loadTime.
     */
    @Override
    public final void onAppOpenFailedToLoad(AppOpenAd appOpenAd, AdError adError) {
    }

    @Override
    public final void onAppOpenFailedToShow(AppOpenAd appOpenAd, AdError adError) {
        // Same cleanup and reload rule as dismissal; a launcher goes on to MainActivity.
        this.manager.wortiseAd = null;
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
    public final void onAppOpenImpression(AppOpenAd appOpenAd) {
    }

    @Override
    public final void onAppOpenLoaded(AppOpenAd appOpenAd) {
    }

    @Override
    public final void onAppOpenShown(AppOpenAd appOpenAd) {
        // The flag is global, so once it is set, later dismissals here and in
        // AdMobFullScreenCallback skip the reload until it is reset.
        AppConfig.isAppOpenAdShown = true;
        this.manager.isShowingAd = true;
    }
}
