package callback

/** Result of a rewarded ad shown for the item at [position]. */
interface RewardAdListener {
    fun onAdResult(position: Int, rewarded: Boolean)
}
