// Stand-in for the AppLovin MAX banner MaxAdView: a blank view.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

public class MaxAdView extends View {
    public final String adUnitId;
    public boolean loaded;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        // Sets loaded only; the SDK requests an ad.
        loaded = adUnitId != null && !adUnitId.isEmpty();
    }
}
