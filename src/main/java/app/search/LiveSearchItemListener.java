/*
 * Routes taps in the live search grid to openVideoDetails and long presses to an interstitial
 * request on the fragment's AdManager.
 */
package app.search;

import interfaces.SelectionListener;

import listeners.RecyclerItemListener;

public final class LiveSearchItemListener implements SelectionListener, RecyclerItemListener {
    public final LiveSearchFragment fragment;

    public LiveSearchItemListener(LiveSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        fragment.openVideoDetails(position);
    }

    @Override
    public void onItemLongClick(int position) {
        // The position is passed to the interstitial call with an empty string.
        fragment.adapter.showInterstitialAd(position, "");
    }
}
