/*
 * Loads AppLovin MAX ads into static fields shared across the app: type 0 loads an interstitial,
 * and any other type loads a rewarded ad. It also acts as an ObjectSupplier returning its context
 * and as a LoaderFactory building a ContextLoader over it.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;

import config.AppConfig;
import loaders.ContextLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import suppliers.ObjectSupplier;

public final class AppLovinAdsLoader implements ObjectSupplier, LoaderFactory {

    public static MaxInterstitialAd interstitialAd;
    public static MaxRewardedAd rewardedAd;
    public final int type;
    public final Context ctx;

    public AppLovinAdsLoader(Context context, int type) {
        this.type = type;
        this.ctx = context;
    }

    @Override
    public Object get() {
        return this.ctx;
    }

    public void loadAd() {
        switch (this.type) {
            case 0:
                // The context must be an Activity here and in the rewarded branch, or the cast
                // throws ClassCastException.
                interstitialAd = new MaxInterstitialAd(AppConfig.applovinInterstitialId, (Activity) this.ctx);
                interstitialAd.loadAd();
                return;
            default:
                // getInstance returns the SDK's shared rewarded ad for this unit id rather than a
                // new object.
                rewardedAd = MaxRewardedAd.getInstance(AppConfig.applovinRewardedId, (Activity) this.ctx);
                rewardedAd.loadAd();
                return;
        }
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        return new ContextLoader(this.ctx, 2);
    }
}
