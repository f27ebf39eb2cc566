// Stands in for AppLovin MAX's native ad view: its posted step c lays it out again.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) { super(context); }

    public static void c(MaxNativeAdView v) { v.requestLayout(); }
}
