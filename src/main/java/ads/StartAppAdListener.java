/*
 * Reports StartApp ad load results to AppOpenManager: either outcome clears isLoadingAd, and only
 * a received ad sets loadTime. The Ad object itself is not stored on the manager.
 */
package ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppAdListener implements AdEventListener {

    public final AppOpenManager manager;

    public StartAppAdListener(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onFailedToReceiveAd(Ad ad) {
        this.manager.isLoadingAd = false;
    }

    @Override
    public final void onReceiveAd(Ad ad) {
        this.manager.isLoadingAd = false;
        this.manager.loadTime = com.ironsource.adapters.ironsource.TimeUtils.currentTimeMillis();
    }
}
