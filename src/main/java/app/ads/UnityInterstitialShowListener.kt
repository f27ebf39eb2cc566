/*
 * A failed show and a completed show are treated alike: both run over(), which clears the shared
 * SparseRecycler loaded flag, starts loading the next Unity interstitial and tells AdManager the
 * ad has ended for this position and type.
 */
package app.ads

import ads.UnityLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import config.AdsConstant
import recycler.SparseRecycler

// Ends a Unity interstitial and loads the next one.
class UnityInterstitialShowListener(
    private val manager: AdManager, private val recycler: SparseRecycler, private val position: Int, private val type: String?
) : IUnityAdsShowListener {
    private fun over() {
        SparseRecycler.isLoaded = false
        UnityAds.load(AdsConstant.unityInterstitialId, UnityLoadListener())
        manager.adOver(position, type, null)
    }

    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) = over()
    override fun onUnityAdsShowStart(placementId: String) {}
    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) = over()
}
