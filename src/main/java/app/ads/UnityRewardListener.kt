/*
 * Turns Unity's show callbacks into one RewardAdListener result for the position: a failed show
 * reports false, and a completed show reports true only for the COMPLETED state, so a skipped ad
 * gives no reward.
 */
package app.ads

import ads.UnityAdsLoadListener
import callback.RewardAdListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import config.AdsConstant
import rewarded.UnityRewardedManager

// Reports a Unity rewarded ad's result (paid when watched to the end) and loads the next one.
class UnityRewardListener(
    private val manager: UnityRewardedManager, private val callback: RewardAdListener, private val position: Int
) : IUnityAdsShowListener {
    private fun over(rewarded: Boolean) {
        // The static flag is shared by every UnityRewardedManager; it is cleared on each outcome,
        // before the next load is requested.
        UnityRewardedManager.isLoaded = false
        UnityAds.load(AdsConstant.unityRewardedId, UnityAdsLoadListener())
        callback.onAdResult(position, rewarded)
    }

    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) = over(false)
    override fun onUnityAdsShowStart(placementId: String) {}
    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) =
        over(state == UnityAds.UnityAdsShowCompletionState.COMPLETED)
}
