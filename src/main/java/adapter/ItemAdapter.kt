package adapter

import android.content.Context

/** State of a channel list that its item play gate reads and updates. */
class ItemAdapter(@JvmField val context: Context, @JvmField val creditManager: CreditManager, @JvmField val listener: PlayListener) {
    @JvmField
    var selectedPosition = -1
}

/** Play credits, kept in the app's preferences. */
class CreditManager(context: Context) {
    private val prefs = context.getSharedPreferences("credits", Context.MODE_PRIVATE)

    fun getCredits(): Int = prefs.getInt("credit", 0)

    fun consumeCredit() {
        prefs.edit().putInt("credit", maxOf(0, getCredits() - 1)).apply()
    }
}

/** The screen that plays an item, or offers to unlock it first; [cb] is told when it was unlocked. */
interface PlayListener {
    fun onPlay(position: Int, label: String)
    fun onLocked(position: Int, cb: Any)
}
