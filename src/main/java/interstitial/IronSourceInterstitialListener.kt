/*
 * Turns LevelPlay interstitial events into AdManager.adOver calls for the stored position and
 * type, with null as the last argument. Ready, load-failed and opened events do nothing.
 */
package interstitial

import app.ads.AdManager
import app.ads.adOver
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

// Ends an ironSource interstitial; AdManager queues the next load itself.
class IronSourceInterstitialListener(
    private val manager: AdManager, private val i: Int, private val type: String?
) : LevelPlayInterstitialListener {
    override fun onAdClosed() = manager.adOver(i, type, null)
    /**
     * A failed show ends the ad the same way a close does.
     */
    override fun onAdShowFailed(error: IronSourceError) = onAdClosed()
    override fun onAdReady() {}
    override fun onAdLoadFailed(error: IronSourceError) {}
    override fun onAdOpened() {}
}
