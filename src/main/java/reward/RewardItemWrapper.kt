/*
 * Adapts the mediated reward to RewardItem by forwarding getAmount and getType to the wrapped item
 * on each call, not copying them at construction.
 */
package reward

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.google.android.gms.ads.rewarded.RewardItem

// Kind 16: a mediated network's reward as the mediation layer's reward item; none counts as 0 of "".
class RewardItemWrapper(private val item: PAGRewardItem?, @JvmField val kind: Int) : RewardItem() {
    override fun getAmount(): Int = item?.rewardAmount ?: 0

    override fun getType(): String = item?.rewardName ?: ""
}
