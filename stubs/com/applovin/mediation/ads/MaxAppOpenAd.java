// Stand-in for the AppLovin MAX MaxAppOpenAd.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        // The context is ignored.
        super(adUnitId);
    }
}
