/*
 * One listener type serves two owners through an untyped target. As a SelectionListener it opens
 * PostIDActivity for a tapped banner of a BannerAdapter, and as a MaxAdListener it updates an
 * AppOpenManager's loading state. Display and click events are ignored.
 */
package ads;

import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import adapters.BannerAdapter;
import listeners.SelectionListener;
import nemosofts.online.live.activity.PostIDActivity;

public final class MaxBannerListener implements MaxAdListener, SelectionListener {

    /**
     * Must be a BannerAdapter when used for selection and an AppOpenManager when used for ad
     * loads; the other pairing fails with ClassCastException.
     */
    public final Object target;

    public MaxBannerListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onItemSelected(int position, String type) {
        BannerAdapter adapter = (BannerAdapter) this.target;
        Intent intent = new Intent(adapter.context, PostIDActivity.class);
        intent.putExtra("page_type", "banner");
        intent.putExtra("id", adapter.items.get(position).id);
        intent.putExtra("name", adapter.items.get(position).name);
        // NEW_TASK lets the start succeed even when the adapter's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        AppOpenManager appOpenManager = (AppOpenManager) this.target;
        appOpenManager.isLoadingAd = false;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AppOpenManager appOpenManager = (AppOpenManager) this.target;
        // Only the loading flag and loadTime change; the loaded MaxAd is not stored on the
        // manager.
        appOpenManager.isLoadingAd = false;
        appOpenManager.loadTime = com.ironsource.adapters.ironsource.TimeUtils.currentTimeMillis();
    }
}
