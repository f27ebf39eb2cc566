// Stand-in for the Google Mobile Ads NativeAdView: a blank view of an ad's height once it holds an ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        // A fixed 100dp height once an ad is set, while the real view measures its child layouts.
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), nativeAd == null ? 0 : (int) (100 * density));
    }
}
