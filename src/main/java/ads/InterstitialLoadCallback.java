/*
 * On a successful AdMob interstitial load, the ad is published to the static
 * AdMobInterstitialManager.interstitialAd. A failure is ignored and leaves any earlier ad there.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdMobInterstitialManager.interstitialAd = interstitialAd;
    }
}
