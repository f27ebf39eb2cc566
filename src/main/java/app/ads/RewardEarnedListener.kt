/*
 * One object serves both AdMob's reward callback and StartApp's video callback; either event sets
 * the same isRewarded flag on the shared AdManager.
 */
package app.ads

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.startapp.sdk.adsbase.adlisteners.VideoListener

// Marks the reward as paid; the ad's end reports it.
class RewardEarnedListener(private val manager: AdManager) : OnUserEarnedRewardListener, VideoListener {
    override fun onUserEarnedReward(item: RewardItem) {
        manager.isRewarded = true
    }

    override fun onVideoCompleted() {
        manager.isRewarded = true
    }
}
