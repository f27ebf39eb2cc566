/*
 * Listener for one AppLovin rewarded show. The reward sets a flag on the manager, and hiding the
 * ad or a failure to display it reloads the ad and reports the result.
 */
package app.ads

import ads.AppLovinAdsLoader
import callback.RewardAdListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

// Ends an AppLovin rewarded ad with its result and loads the next one.
class AppLovinRewardedListener(
    private val manager: AdManager, private val loader: AppLovinAdsLoader,
    private val callback: RewardAdListener, private val position: Int
) : MaxRewardedAdListener {
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // Only raises the flag; the result is reported when the ad hides, and adOver then resets
        // the flag.
        manager.isRewarded = true
    }

    override fun onAdHidden(ad: MaxAd) {
        loader.loadAd()
        manager.adOver(position, null, callback)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = onAdHidden(ad)
    /**
     * Load events are ignored here.
     */
    override fun onAdLoaded(ad: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
}
