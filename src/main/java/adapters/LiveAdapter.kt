/*
 * Shared state for gating live-channel playback. It holds the context, a credit store over the
 * settings binder's reward credits, an ad helper that either plays or prompts, and the selected
 * row.
 */
package adapters

import android.content.Context
import app.ui.divbinding.DivViewBinder
import liveui.RewardCallback

/** State of the live-channel list that its item play gate reads and updates. */
class LiveAdapter(@JvmField val context: Context, @JvmField val creditStore: CreditStore, @JvmField val adHelper: AdHelper) {
    /**
     * -1 until a row is selected.
     */
    @JvmField
    var selectedPosition = -1
}

/** Play credits, kept with the app's reward credits in its settings. */
class CreditStore(private val settings: DivViewBinder) {
    fun getCredit(): Int = settings.rewardCredit

    fun useCredit() = settings.decrementRewardCredit()
}

/** The screen that plays a live item, or asks for a rewarded ad first. */
interface AdHelper {
    fun proceed(position: Int, label: String)
    fun showRewardPrompt(position: Int, cb: RewardCallback)
}
