/*
 * RewardCallback casts its untyped handler to PlayRequestListener and grants play at the rewarded
 * position. A handler of any other type throws ClassCastException.
 */
package liveui

interface PlayRequestListener {
    fun onPlayRequested(position: Int)
    fun onPlayGranted(position: Int)
}

/** Told when the reward prompt was earned; kind 0 grants the play its handler asked for. */
class RewardCallback(@JvmField val handler: Any, @JvmField val kind: Int) {
    fun onRewarded(position: Int) {
        (handler as PlayRequestListener).onPlayGranted(position)
    }
}
