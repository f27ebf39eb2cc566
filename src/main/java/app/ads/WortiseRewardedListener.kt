/*
 * The reward and the ending are split: completion only sets AdManager's isRewarded flag, while
 * dismissal, or a failed show routed through it, reloads a rewarded ad and hands the callback to
 * adOver for this position.
 */
package app.ads

import ads.AdsSetup
import callback.RewardAdListener
import com.wortise.ads.AdError
import com.wortise.ads.rewarded.RewardedAd

// Ends a Wortise rewarded ad with its result and loads the next one.
class WortiseRewardedListener(
    private val manager: AdManager, private val loader: AdsSetup,
    private val callback: RewardAdListener, private val position: Int
) : RewardedAd.Listener {
    override fun onRewardedCompleted(ad: RewardedAd, reward: RewardedAd.Reward) {
        manager.isRewarded = true
    }

    override fun onRewardedDismissed(ad: RewardedAd) {
        loader.loadRewardedAd()
        manager.adOver(position, null, callback)
    }

    override fun onRewardedFailedToShow(ad: RewardedAd, error: AdError) = onRewardedDismissed(ad)
    override fun onRewardedLoaded(ad: RewardedAd) {}
    override fun onRewardedFailedToLoad(ad: RewardedAd, error: AdError) {}
    override fun onRewardedShown(ad: RewardedAd) {}
}
