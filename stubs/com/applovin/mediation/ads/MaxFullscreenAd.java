// Stand-in base of the AppLovin MAX full-screen ads: loads answer and shows report on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public abstract class MaxFullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any non-empty id loads without a request, unlike the SDK.
            ready = adUnitId != null && !adUnitId.isEmpty();
            if (listener == null) return;
            if (ready) listener.onAdLoaded(new MaxAd(adUnitId)); else listener.onAdLoadFailed(adUnitId, new MaxError());
        });
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The SDK shows an ad; here nothing is drawn, and displayed, reward and hidden fire in
            // one post.
            MaxAd ad = new MaxAd(adUnitId);
            ready = false;
            if (listener == null) return;
            listener.onAdDisplayed(ad);
            if (listener instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
            listener.onAdHidden(ad);
        });
    }
}
