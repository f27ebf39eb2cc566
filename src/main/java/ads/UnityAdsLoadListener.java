package ads;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import unityads.UnityAdsManager;

/**
 * placementId is ignored, so isAdLoaded reflects the latest load outcome of any placement.
 */
public final class UnityAdsLoadListener implements IUnityAdsLoadListener {
    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        UnityAdsManager.isAdLoaded = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        UnityAdsManager.isAdLoaded = false;
    }
}
