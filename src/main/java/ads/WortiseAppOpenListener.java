/*
 * Bridges Wortise app-open load events into the AppOpenManager fields that the other network
 * listeners also write, so isLoadingAd and loadTime track whichever network answered last.
 */
package ads;

import com.wortise.ads.AdError;
import com.wortise.ads.appopen.AppOpenAd;

/**
 * Handles only load results: on success the ad and loadTime are recorded, and isLoadingAd is cleared
 * either way. Display events do nothing here.
 */
public final class WortiseAppOpenListener implements AppOpenAd.Listener {

    public final AppOpenManager manager;

    public WortiseAppOpenListener(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onAppOpenClicked(AppOpenAd appOpenAd) {
    }

    @Override
    public final void onAppOpenDismissed(AppOpenAd appOpenAd) {
    }

    @Override
    public final void onAppOpenFailedToLoad(AppOpenAd appOpenAd, AdError adError) {
        // A failed load leaves any earlier wortiseAd and loadTime untouched.
        this.manager.isLoadingAd = false;
    }

    @Override
    public final void onAppOpenFailedToShow(AppOpenAd appOpenAd, AdError adError) {
    }

    @Override
    public final void onAppOpenImpression(AppOpenAd appOpenAd) {
    }

    @Override
    public final void onAppOpenLoaded(AppOpenAd appOpenAd) {
        // Replaces any earlier wortiseAd with the newly loaded one.
        this.manager.wortiseAd = appOpenAd;
        this.manager.isLoadingAd = false;
        this.manager.loadTime = com.ironsource.adapters.ironsource.TimeUtils.currentTimeMillis();
    }

    @Override
    public final void onAppOpenShown(AppOpenAd appOpenAd) {
    }
}
