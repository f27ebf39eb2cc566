/*
 * Passed where Unity Ads initialization needs a listener; both outcomes have empty bodies, so
 * neither triggers any action here.
 */
package app.ads

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

// Nothing waits on the Unity init.
class UnityInitListener : IUnityAdsInitializationListener {
    override fun onInitializationComplete() {}
    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {}
}
