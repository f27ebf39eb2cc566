/*
 * Holds one app-open ad per network and sends loading and showing to whichever network
 * AppConfig.adNetwork names, with "meta" handled as "admob". showAd shows a usable ad with a
 * listener from this package, or calls loadAd when none is usable. loadAd starts a request and
 * gives the SDK a load callback built with this manager. isShowingAd and isLoadingAd keep shows
 * and loads from overlapping, and the global AppConfig.isAppOpenAdShown stops loading after any
 * display.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.startapp.sdk.adsbase.StartAppAd;

import callbacks.ActivityCallback;
import config.AppConfig;

public final class AppOpenManager {

    public Context context;
    public AppOpenAd admobAd = null;
    public com.wortise.ads.appopen.AppOpenAd wortiseAd = null;
    public MaxAppOpenAd applovinAd = null;
    public StartAppAd startAppAd = null;
    public boolean isShowingAd = false, isLoadingAd = false;
    /**
     * Millisecond mark that isAdAvailable measures elapsed time from for the AdMob and Wortise
     * ads.
     */
    public long loadTime = 0;

    public void showAd(Activity activity) {
        ActivityCallback callback = new ActivityCallback(0);

        // A show already on screen makes the call a no-op, so one ad is never displayed twice at
        // once.
        if (isShowingAd) {
            return;
        }
        if (!isAdAvailable()) {
            // No usable ad: try a load under the same consent rule the listeners use (any status
            // but REQUIRED), then return without showing; an ad loaded now is shown only by a
            // later showAd call.
            int consentStatus = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
            if (!AppConfig.isAppOpenAdShown && (consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                    consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                    consentStatus == ConsentInformation.ConsentStatus.UNKNOWN)) {
                loadAd(activity);
            }
            return;
        }

        // isShowingAd is set on every branch. An unmatched network leaves it false.
        switch (AppConfig.adNetwork) {
            case "meta":
            case "admob":
                admobAd.setFullScreenContentCallback(new AdMobFullScreenCallback(this,activity, callback));
                // Set before show() so that a showAd call arriving while the ad opens returns
                // early.
                isShowingAd = true;
                admobAd.show(activity);
                break;
            case "applovin":
                applovinAd.setListener(new AppOpenListener(this, activity, callback));
                isShowingAd = true;
                applovinAd.showAd();
                break;
            case "startapp":
                // StartApp takes the display listener as a showAd argument; that listener's
                // adDisplayed also sets isShowingAd.
                startAppAd.showAd(new AppOpenListener(this, activity, callback));
                isShowingAd = true;
                break;
            case "wortise":
                wortiseAd.setListener(new AppOpenDismissListener(this, activity, callback));
                isShowingAd = true;
                wortiseAd.showAd(activity);
                break;
        }
    }

    public boolean isAdAvailable() {
        switch (AppConfig.adNetwork) {
            case "meta":
            case "admob":
                // The age limit is 4 * 3,600,000 = 14,400,000 ms, four hours; an ad loaded at t is
                // usable at t + 3 h 59 min and not at t + 4 h, since the comparison is strict.
                return admobAd != null && com.ironsource.adapters.ironsource.TimeUtils.currentTimeMillis() - loadTime < (4 * 3600000L);
            case "applovin":
                // AppLovin and StartApp rely only on the SDK's isReady, with no age limit.
                return applovinAd != null && applovinAd.isReady();
            case "startapp":
                return startAppAd != null && startAppAd.isReady();
            case "wortise":
                // Wortise needs both the SDK's own availability and the four-hour window used for
                // AdMob.
                return wortiseAd != null && wortiseAd.isAvailable() && com.ironsource.adapters.ironsource.TimeUtils.currentTimeMillis() - loadTime < (4 * 3600000L);
            default:
                return false;
        }
    }

    public void loadAd(Context context) {
        if (AppConfig.isAppOpenAdShown) {
            return;
        }
        // Skip while a load is in progress or a usable ad is already held, so repeated calls do
        // not start parallel requests.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;

        switch (AppConfig.adNetwork) {
            case "meta":
            case "admob":
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(context, AppConfig.admobAppOpenId, request, new AdMobAppOpenCallback(this));
                break;
            case "applovin":
                // A new MaxAppOpenAd replaces any earlier one; showAd later swaps its listener for
                // an AppOpenListener.
                applovinAd = new MaxAppOpenAd(AppConfig.applovinAppOpenId, context);
                applovinAd.setListener(new MaxBannerListener(this));
                applovinAd.loadAd();
                break;
            case "startapp":
                startAppAd = new StartAppAd(context);
                startAppAd.loadAd(new StartAppAdListener(this));
                break;
            case "wortise":
                wortiseAd = new com.wortise.ads.appopen.AppOpenAd(context, AppConfig.wortiseAppOpenId);
                wortiseAd.setListener(new WortiseAppOpenListener(this));
                wortiseAd.loadAd();
                break;
        }
    }
}
