package ads;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import rewarded.UnityRewardedManager;

/**
 * placementId is ignored, so isLoaded reflects the latest load outcome of any placement.
 */
public final class UnityAdsLoadListener implements IUnityAdsLoadListener {
    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        UnityRewardedManager.isLoaded = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        UnityRewardedManager.isLoaded = false;
    }
}
