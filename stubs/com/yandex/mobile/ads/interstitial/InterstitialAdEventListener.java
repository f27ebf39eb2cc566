// Stand-in for the Yandex Mobile Ads InterstitialAdEventListener.
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdDismissed();
}
