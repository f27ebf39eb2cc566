/*
 * Builds an AdMob interstitial request with the "npa" network extra set to "1", which asks for
 * non-personalized ads, and starts a load for AppConfig.admobInterstitialId. The ad is not
 * returned; InterstitialLoadCallback stores it in interstitialAd.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import config.AppConfig;
import util.BundleHelper;

public final class AdMobInterstitialManager {

    /**
     * Static, so every instance shares it; each successful load replaces it.
     */
    public static InterstitialAd interstitialAd;
    public final Context context;

    public AdMobInterstitialManager(Context context) {
        this.context = context;
    }

    public final void loadInterstitial() {
        Bundle bundle = BundleHelper.bundleOf("npa", "1");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();

        InterstitialAd.load(this.context, AppConfig.admobInterstitialId, request, new InterstitialLoadCallback());
    }
}
