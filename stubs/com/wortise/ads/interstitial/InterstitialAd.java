// Stand-in for the Wortise InterstitialAd.
package com.wortise.ads.interstitial;

import android.content.Context;

import com.wortise.ads.AdError;
import com.wortise.ads.FullscreenAd;

public class InterstitialAd extends FullscreenAd {
    private Listener listener;

    public InterstitialAd(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded(AdError error) {
        if (listener == null) return;
        if (error == null) listener.onInterstitialLoaded(this); else listener.onInterstitialFailedToLoad(this, error);
    }

    @Override
    protected void shown(AdError error) {
        if (listener == null) return;
        if (error != null) {
            listener.onInterstitialFailedToShow(this, error);
            return;
        }
        // Dismissed follows Shown at once with no user action, whereas in Wortise dismissal waits
        // for the user to close the ad.
        listener.onInterstitialShown(this);
        listener.onInterstitialDismissed(this);
    }

    public interface Listener {
        void onInterstitialLoaded(InterstitialAd ad);

        void onInterstitialFailedToLoad(InterstitialAd ad, AdError error);

        void onInterstitialShown(InterstitialAd ad);

        void onInterstitialFailedToShow(InterstitialAd ad, AdError error);

        void onInterstitialDismissed(InterstitialAd ad);
    }
}
