/*
 * Acts for a single SearchFragment2, passing taps to its openDetails, page requests to its
 * AdManager's interstitial, and loaded native ads into its nativeAds list.
 */
package app.home.feed;

import com.google.android.gms.ads.nativead.NativeAd;

import adapters.AdLoadCallback;
import callback.SelectionListener;
import itemclick.OnItemClickListener;

public final class GridListener implements SelectionListener, OnItemClickListener, NativeAd.OnNativeAdLoadedListener {

    public final SearchFragment2 fragment;

    public GridListener(SearchFragment2 fragment) {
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
     * An exception while reading adLoader, such as when it is null, discards the ad. Otherwise the
     * ad is stored in nativeAds, and the adapter receives the full list only when loading has
     * finished and the adapter exists.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        boolean isLoading;

        try {
            isLoading = this.fragment.adLoader.isLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        try {
            if (isLoading) {
                this.fragment.nativeAds.add(nativeAd);
                return;
            }
            this.fragment.nativeAds.add(nativeAd);
            AdLoadCallback adapter = this.fragment.adapter;
            if (adapter != null){
                adapter.setNativeAds(this.fragment.nativeAds);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
