/*
 * Full-screen callback for AdMob rewarded ads and interstitials. Each public constructor fixes the
 * kind of loader and whether a reward callback is present. Dismissal and a failure to show end the
 * same way: the static ad is cleared and reloaded, then the manager is told the ad is over.
 */
package app.ads

import ads.AdMobInterstitialManager
import ads.RewardedAdManager
import callback.RewardAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// Ends an AdMob rewarded ad or interstitial: drops the spent ad and loads the next one.
class AdMobFullScreenCallback private constructor(
    private val manager: AdManager, private val loader: Any,
    private val callback: RewardAdListener?, private val position: Int, private val type: String?
) : FullScreenContentCallback() {
    constructor(manager: AdManager, loader: RewardedAdManager, callback: RewardAdListener, position: Int) :
            this(manager, loader, callback, position, null)

    constructor(manager: AdManager, loader: AdMobInterstitialManager, position: Int, type: String?) :
            this(manager, loader, null, position, type)

    override fun onAdDismissedFullScreenContent() {
        if (loader is RewardedAdManager) {
            // Cleared first, so the spent ad is not left in place while the next one loads.
            RewardedAdManager.rewardedAd = null
            loader.loadRewardedAd()
        } else if (loader is AdMobInterstitialManager) {
            AdMobInterstitialManager.interstitialAd = null
            loader.loadInterstitial()
        }
        manager.adOver(position, type, callback)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()
}
