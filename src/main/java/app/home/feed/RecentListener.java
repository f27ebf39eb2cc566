/*
 * Keeps no state of its own beyond the fragment it was built with. Each call reaches into that
 * fragment's openDetails, its AdManager, and its adLoader, adapter and nativeAds fields.
 */
package app.home.feed;

import com.google.android.gms.ads.nativead.NativeAd;

import adapters.AdLoadCallback;
import callback.SelectionListener;
import itemclick.OnItemClickListener;

/**
 * Routes taps, page requests and native ad loads to one RecentFragment.
 */
public final class RecentListener implements SelectionListener, OnItemClickListener, NativeAd.OnNativeAdLoadedListener {

    public final RecentFragment fragment;

    public RecentListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(int position, String type) {
        fragment.openDetails(position);
    }

    @Override
    public void onPageRequested(int requestedPage) {
        fragment.api.showInterstitialAd(requestedPage, "");
    }

    /**
     * A failure while asking adLoader whether it is loading, including when it is still null,
     * drops the ad. Otherwise the ad joins nativeAds. While loading continues it is only stored;
     * after that the whole accumulated list is pushed to the adapter, if one has been set.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        boolean isLoading;

        try {
            isLoading = fragment.adLoader.isLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        try {
            if (isLoading) {
                fragment.nativeAds.add(nativeAd);
                return;
            }
            fragment.nativeAds.add(nativeAd);
            AdLoadCallback adapter = fragment.adapter;
            if (adapter != null){
                adapter.setNativeAds(fragment.nativeAds);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
