/*
 * Receives the result of an AdMob app-open load and writes it into the AppOpenManager passed to
 * the constructor. The Wortise, StartApp and AppLovin load listeners write the same isLoadingAd
 * and loadTime fields, so those fields reflect whichever network reported last.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Clears manager.isLoadingAd on both outcomes. Only a successful load stores the ad and sets loadTime.
 */
public final class AdMobAppOpenCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager manager;

    public AdMobAppOpenCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.manager.isLoadingAd = false;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // Replaces any earlier admobAd, so only the newest loaded ad is kept.
        this.manager.admobAd = appOpenAd;
        this.manager.isLoadingAd = false;
        this.manager.loadTime = com.ironsource.adapters.ironsource.TimeUtils.currentTimeMillis();
    }
}
