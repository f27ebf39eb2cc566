// Stand-in for the Google Mobile Ads banner AdView: a blank view once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    public AdSize adSize;
    public boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    // The banner takes its ad size, as a real one does, and not the space its container offers.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : resolveSize((int) (adSize.width * density), widthSpec),
                adSize == null ? 0 : (int) (adSize.height * density));
    }

    /**
     * No check that size and unit id are set, where the real AdView throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        FullScreenAd.post(() -> loaded = LoadAdError.forUnit(adUnitId) == null);
    }
}
