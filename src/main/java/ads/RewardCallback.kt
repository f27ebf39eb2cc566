/*
 * Reward listener shared by four feed screens. The owner's target is cast according to kind, so
 * kind and target type must match or the cast throws.
 */
package ads

import app.actions.DelegatingAdapter
import app.home.feed.CollectionFragment
import app.home.feed.LatestFragment
import app.home.feed.RecentFragment
import app.home.feed.SearchFragment2
import callback.RewardAdListener

/** Opens the tapped item once its rewarded ad has paid out; kinds 7 to 10 pick the screen. */
class RewardCallback(@JvmField val owner: DelegatingAdapter, @JvmField val kind: Int) : RewardAdListener {
    override fun onAdResult(position: Int, rewarded: Boolean) {
        // An ad that did not pay out ends here and opens nothing.
        if (!rewarded) return
        // Any kind other than 7, 8 or 9 falls to the search screen, not only kind 10.
        when (kind) {
            7 -> (owner.target as LatestFragment).openDetails(position)
            8 -> (owner.target as RecentFragment).openDetails(position)
            9 -> (owner.target as CollectionFragment).openDetails(position)
            else -> (owner.target as SearchFragment2).openDetails(position)
        }
    }
}
