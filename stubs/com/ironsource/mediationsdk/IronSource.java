// Stand-in for the ironSource (LevelPlay) entry point: ads load once initialised with an app key.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class IronSource {
    public static String appKey;
    private static boolean interstitialReady;
    private static LevelPlayInterstitialListener interstitialListener;

    public enum AD_UNIT { INTERSTITIAL, BANNER }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean hasKey() {
        return appKey != null && !appKey.isEmpty();
    }

    public static void init(Context context, String key, InitializationListener listener) {
        appKey = key;
        post(listener::onInitializationComplete);
    }

    public static void init(Context context, String key, AD_UNIT... units) {
        appKey = key;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /**
     * Sets loaded at once and notifies no listener, whereas ironSource loads the banner over the
     * network and reports the result through the banner's listener.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        banner.loaded = hasKey();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            interstitialReady = hasKey();
            LevelPlayInterstitialListener l = interstitialListener;
            if (l == null) return;
            if (interstitialReady) l.onAdReady(); else l.onAdLoadFailed(new IronSourceError(510, "No app key"));
        });
    }

    public static void showInterstitial() {
        boolean shown = interstitialReady;
        interstitialReady = false;
        LevelPlayInterstitialListener l = interstitialListener;
        // Opened and closed follow each other at once, with no user involved; in ironSource the ad
        // stays open until the user closes it.
        post(() -> {
            if (l == null) return;
            if (!shown) {
                l.onAdShowFailed(new IronSourceError(509, "No ad to show"));
                return;
            }
            l.onAdOpened();
            l.onAdClosed();
        });
    }
}
