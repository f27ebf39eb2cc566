// Stands in for Start.io's standard banner: its posted step c shows it.
package com.startapp.sdk.ads.banner.bannerstandard;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerStandard extends FrameLayout {
    public BannerStandard(Context context) { super(context); }

    public static void c(BannerStandard b) { b.setVisibility(VISIBLE); }
}
