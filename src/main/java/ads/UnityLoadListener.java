package ads;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import recycler.SparseRecycler;

/**
 * Mirrors the latest load outcome in the global SparseRecycler.isLoaded flag. The placement id is
 * ignored, so all placements share one flag.
 */
public final class UnityLoadListener implements IUnityAdsLoadListener {

    @Override
    public final void onUnityAdsAdLoaded(String str) {
        SparseRecycler.isLoaded = true;
    }

    @Override
    public final void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
        SparseRecycler.isLoaded = false;
    }
}
