package adapters

import android.content.Context
import liveui.RewardCallback

/** State of the live-channel list that its item play gate reads and updates. */
class LiveAdapter(@JvmField val context: Context, @JvmField val creditStore: CreditStore, @JvmField val adHelper: AdHelper) {
    @JvmField
    var selectedPosition = -1
}

/** Play credits, kept in the app's preferences. */
class CreditStore(context: Context) {
    private val prefs = context.getSharedPreferences("credits", Context.MODE_PRIVATE)

    fun getCredit(): Int = prefs.getInt("credit", 0)

    fun useCredit() {
        prefs.edit().putInt("credit", maxOf(0, getCredit() - 1)).apply()
    }
}

/** The screen that plays a live item, or asks for a rewarded ad first. */
interface AdHelper {
    fun proceed(position: Int, label: String)
    fun showRewardPrompt(position: Int, cb: RewardCallback)
}
