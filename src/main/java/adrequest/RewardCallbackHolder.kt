/*
 * Wraps a functional listener that is invoked when the user earns the reward.
 */
package adrequest

// Holds what a rewarded ad reports its earned reward to.
class RewardCallbackHolder(@JvmField val callback: Listener) {
    fun interface Listener {
        fun onUserEarnedReward()
    }
}
