/*
 * Holds the callback to run when a reward is earned; the holder has no methods that run it.
 */
package app.rewards

fun interface RewardCallback {
    fun onUserEarnedReward()
}

class RewardedAdHolder(@JvmField val callback: RewardCallback)
