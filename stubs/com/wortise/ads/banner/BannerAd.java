// Stand-in for the Wortise BannerAd: a blank view of a banner's height.
package com.wortise.ads.banner;

import android.content.Context;
import android.view.View;

import com.wortise.ads.AdSize;

public class BannerAd extends View {
    private String adUnitId;
    public AdSize adSize;
    public boolean loaded;

    public BannerAd(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /**
     * Sets loaded at once and notifies no listener, unlike Wortise's asynchronous load.
     */
    public void loadAd() {
        loaded = adUnitId != null && !adUnitId.isEmpty();
    }

    // A banner's height (50 dp), not the whole container.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }
}
