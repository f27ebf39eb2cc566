/*
 * Extension on the ad manager, shared by the AdMob and AppLovin callbacks.
 */
package app.ads

import callback.RewardAdListener

// A full-screen ad is over: a rewarded ad reports whether it paid, an interstitial hands the item
// back through the fallback listener.
fun AdManager.adOver(position: Int, type: String?, callback: RewardAdListener?) {
    if (callback != null) {
        callback.onAdResult(position, isRewarded)
        // Reset after reporting, so the next rewarded ad starts unpaid.
        isRewarded = false
    } else {
        // For an interstitial, fallbackListener must be set, or !! throws.
        fallbackListener!!.onAdComplete(position, type)
    }
}
