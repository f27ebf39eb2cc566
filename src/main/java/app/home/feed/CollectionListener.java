/*
 * Forwards grid taps and page requests from one CollectionFragment back to it, and feeds each
 * loaded native ad into that fragment's nativeAds list.
 */
package app.home.feed;

import com.google.android.gms.ads.nativead.NativeAd;

import adapters.AdLoadCallback;
import callback.SelectionListener;
import itemclick.OnItemClickListener;

public final class CollectionListener implements SelectionListener, OnItemClickListener, NativeAd.OnNativeAdLoadedListener {

    public final CollectionFragment fragment;

    public CollectionListener(CollectionFragment fragment) {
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
     * If reading the loader state throws, for example while adLoader is null, the ad is dropped.
     * Otherwise it is added to nativeAds either way, and the whole list goes to the adapter only
     * once loading has ended and an adapter is set.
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
