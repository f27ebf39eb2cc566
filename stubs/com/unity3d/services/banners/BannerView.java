// Stand-in for the Unity Ads BannerView: a blank view.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

public class BannerView extends View {
    public final String placementId;
    public boolean loaded;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void load() {
        loaded = placementId != null && !placementId.isEmpty();
    }
}
