/*
 * Reward listener held by an object adapter. The adapter's target is cast to the post screen, so
 * any other target throws ClassCastException once a reward arrives.
 */
package actions

import adapter.ObjectAdapter
import callback.RewardAdListener
import nemosofts.online.live.activity.PostIDActivity

/** Kind 22: opens the post-list item once its rewarded ad has paid out. */
class ActionCallback(@JvmField val owner: ObjectAdapter, @JvmField val kind: Int) : RewardAdListener {
    override fun onAdResult(position: Int, rewarded: Boolean) {
        if (rewarded) (owner.target as PostIDActivity).openPost(position)
    }
}
