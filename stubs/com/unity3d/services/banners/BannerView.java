// Stand-in for the Unity Ads BannerView: a blank view of the banner's height.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

public class BannerView extends View {
    public final String placementId;
    public boolean loaded;
    private final UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    /**
     * Sets loaded at once and calls no listener, unlike Unity Ads' asynchronous banner load.
     */
    public void load() {
        loaded = placementId != null && !placementId.isEmpty();
    }

    // The banner's height in dp, not the whole container.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), (int) (size.height * getResources().getDisplayMetrics().density));
    }
}
