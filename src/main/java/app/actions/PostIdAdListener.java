/*
 * Connects PostIDActivity to two callbacks: a list selection opens the post at that position, and
 * each loaded native ad is added to the activity's nativeAds list. The list goes to the adapter
 * only after adLoader stops loading, so the adapter gets the whole batch in one call.
 */
package app.actions;

import com.google.android.gms.ads.nativead.NativeAd;

import listeners.SelectionListener;

import nemosofts.online.live.activity.PostIDActivity;

public final class PostIdAdListener implements SelectionListener, NativeAd.OnNativeAdLoadedListener {

    public final PostIDActivity activity;

    public PostIdAdListener(PostIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos, String from) {
        activity.openPost(pos);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        PostIDActivity activity = this.activity;

        // Show the ad.
        try {
            if (activity.adLoader.isLoading()) {
                // The AdLoader is still loading ads.
                // Expect more adLoaded or onAdFailedToLoad callbacks.
                activity.nativeAds.add(nativeAd);
            } else {
                // The AdLoader has finished loading ads.
                activity.nativeAds.add(nativeAd);
                // If the adapter is not built yet, the ads stay in nativeAds and are not passed on
                // here.
                if (activity.adapter != null) {
                    activity.adapter.setNativeAds(activity.nativeAds);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
