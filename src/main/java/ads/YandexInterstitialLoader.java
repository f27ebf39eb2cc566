/*
 * Starts a Yandex interstitial load for AppConfig.yandexInterstitialId using a fresh
 * InterstitialAdLoader on each call. The result goes to the CallbackAdapter listener; loadAd
 * itself never writes the static interstitialAd field.
 */
package ads;

import android.content.Context;

import app.callbacks.CallbackAdapter;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import config.AppConfig;

public final class YandexInterstitialLoader {

    public static InterstitialAd interstitialAd;
    public final Context context;

    public YandexInterstitialLoader(Context context) {
        this.context = context;
    }

    public final void loadAd() {
        // The request carries only the ad unit id from AppConfig.
        AdRequestConfiguration config = new AdRequestConfiguration.Builder(AppConfig.yandexInterstitialId).build();
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(context);
        interstitialAdLoader.setAdLoadListener(new CallbackAdapter(17));
        interstitialAdLoader.loadAd(config);
    }
}
