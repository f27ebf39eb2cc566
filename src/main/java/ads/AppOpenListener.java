/*
 * Receives the display and dismissal events of an app-open ad shown by AppOpenManager, for both
 * AppLovin MAX (MaxAdListener) and StartApp (AdDisplayListener), and writes each outcome back into
 * the manager's public fields. A display sets the global AppConfig.isAppOpenAdShown and the
 * manager's isShowingAd. A hide or failure clears the manager's ad reference and isShowingAd,
 * moves a LauncherActivity on to MainActivity, and may call manager.loadAd for another ad. showAd
 * builds a new instance on each call, bound to the activity that asked for the ad.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import nemosofts.online.live.activity.LauncherActivity;
import nemosofts.online.live.activity.MainActivity;
import callbacks.ActivityCallback;
import config.AppConfig;

public final class AppOpenListener implements MaxAdListener, AdDisplayListener {

    /**
     * Manager whose fields these callbacks update; its context is also the one used for the
     * consent lookups below.
     */
    public final AppOpenManager manager;
    public final Activity activity;
    public final ActivityCallback callback;

    public AppOpenListener(AppOpenManager manager, Activity activity, ActivityCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }
    
    /**
     * Load results need no handling here: showAd attaches this listener only after isAdAvailable
     * has seen the ad as ready.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Clear the ad and the showing flag so a later showAd is not stopped by isShowingAd; a
        // launcher goes on to MainActivity.
        manager.applovinAd = null;
        manager.isShowingAd = false;
        if (activity instanceof LauncherActivity) ((LauncherActivity) activity).openMainActivity();

        // Reload only while isAppOpenAdShown is still false and the consent status is OBTAINED,
        // NOT_REQUIRED or UNKNOWN, that is, anything but REQUIRED; loadAd repeats the
        // isAppOpenAdShown check itself.
        int consentStatus = UserMessagingPlatform.getConsentInformation(manager.context).getConsentStatus();
        if (!AppConfig.isAppOpenAdShown && (consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                consentStatus == ConsentInformation.ConsentStatus.UNKNOWN)) {
            manager.loadAd(activity);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // The flag is global in AppConfig, so once it is set loadAd returns at once and every
        // reload check in this class and in AppOpenManager.showAd is skipped.
        AppConfig.isAppOpenAdShown = true;
        manager.isShowingAd = true;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Dropping applovinAd makes isAdAvailable false for "applovin", so the next showAd takes
        // the load path instead of reusing the spent ad.
        manager.applovinAd = null;
        manager.isShowingAd = false;
        if (activity instanceof LauncherActivity) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // finish() removes the launcher so that Back from MainActivity does not return to it.
            activity.finish();
        }
        int consentStatus = UserMessagingPlatform.getConsentInformation(manager.context).getConsentStatus();
        if (!AppConfig.isAppOpenAdShown && (consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                consentStatus == ConsentInformation.ConsentStatus.UNKNOWN)) {
            manager.loadAd(activity);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void adDisplayed(Ad ad) {
        AppConfig.isAppOpenAdShown = true;
        manager.isShowingAd = true;
    }

    @Override
    public void adHidden(Ad ad) {
        // StartApp counterpart of onAdHidden; it clears startAppAd, the field isAdAvailable reads
        // for "startapp", rather than applovinAd.
        manager.isShowingAd = false;
        manager.startAppAd = null;
        if (activity instanceof LauncherActivity) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
        int consentStatus = UserMessagingPlatform.getConsentInformation(manager.context).getConsentStatus();
        if (!AppConfig.isAppOpenAdShown && (consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                consentStatus == ConsentInformation.ConsentStatus.UNKNOWN)) {
            manager.loadAd(activity);
        }
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // The showing flag is cleared even though nothing was displayed, so showAd can try again;
        // a launcher goes on to MainActivity.
        manager.isShowingAd = false;
        manager.startAppAd = null;
        if (activity instanceof LauncherActivity) ((LauncherActivity) activity).openMainActivity();
        int consentStatus = UserMessagingPlatform.getConsentInformation(manager.context).getConsentStatus();
        if (!AppConfig.isAppOpenAdShown && (consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                consentStatus == ConsentInformation.ConsentStatus.UNKNOWN)) {
            manager.loadAd(activity);
        }
    }

    @Override
    public void adClicked(Ad ad) {

    }
}
