// Stand-in for the AppLovin MAX MaxInterstitialAd.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        // The activity is ignored.
        super(adUnitId);
    }
}
