// Stand-in for the Yandex Mobile Ads InterstitialAdLoader: answers on the main looper.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Only checks that the ad unit id is non-empty: no ad is requested, and any such id loads.
     */
    public void loadAd(AdRequestConfiguration config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (config.adUnitId == null || config.adUnitId.isEmpty()) listener.onAdFailedToLoad(new AdRequestError("No ad unit id"));
            else listener.onAdLoaded(new InterstitialAd());
        });
    }
}
