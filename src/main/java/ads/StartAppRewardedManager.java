/*
 * Each loadRewardedAd call replaces the shared static startAppRewardedAd with a new StartAppAd and
 * starts its load; the listener ignores the outcome.
 */
package ads;

import android.content.Context;

import com.startapp.sdk.adsbase.StartAppAd;

public final class StartAppRewardedManager {

    public static StartAppAd startAppRewardedAd = null;
    public final Context context;

    public void loadRewardedAd() {
        startAppRewardedAd = new StartAppAd(context);
        startAppRewardedAd.loadAd(new StartAppEventListener());
    }

    public StartAppRewardedManager(Context context) {
        this.context = context;
    }
}
