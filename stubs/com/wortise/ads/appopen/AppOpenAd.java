// Stand-in for the Wortise AppOpenAd.
package com.wortise.ads.appopen;

import android.content.Context;

import com.wortise.ads.AdError;
import com.wortise.ads.FullscreenAd;

public class AppOpenAd extends FullscreenAd {
    private Listener listener;

    public AppOpenAd(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded(AdError error) {
        if (listener == null) return;
        if (error == null) listener.onAppOpenLoaded(this); else listener.onAppOpenFailedToLoad(this, error);
    }

    @Override
    protected void shown(AdError error) {
        if (listener == null) return;
        if (error != null) {
            listener.onAppOpenFailedToShow(this, error);
            return;
        }
        // Dismissed follows Shown at once and onAppOpenImpression is never called, whereas in
        // Wortise dismissal waits for the user.
        listener.onAppOpenShown(this);
        listener.onAppOpenDismissed(this);
    }

    public interface Listener {
        void onAppOpenClicked(AppOpenAd ad);

        void onAppOpenDismissed(AppOpenAd ad);

        void onAppOpenFailedToLoad(AppOpenAd ad, AdError error);

        void onAppOpenFailedToShow(AppOpenAd ad, AdError error);

        void onAppOpenImpression(AppOpenAd ad);

        void onAppOpenLoaded(AppOpenAd ad);

        void onAppOpenShown(AppOpenAd ad);
    }
}
