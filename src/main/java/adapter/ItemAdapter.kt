/*
 * Holds a channel list's context, credit manager and play listener, plus a mutable selected row.
 * The credit manager reads and spends the reward credits held by the settings binder.
 */
package adapter

import android.content.Context
import app.ui.divbinding.DivViewBinder

/** State of a channel list that its item play gate reads and updates. */
class ItemAdapter(@JvmField val context: Context, @JvmField val creditManager: CreditManager, @JvmField val listener: PlayListener) {
    /**
     * -1 means no row is selected; UnlockCallback writes the holder's adapter position here.
     */
    @JvmField
    var selectedPosition = -1
}

/** Play credits, kept with the app's reward credits in its settings. */
class CreditManager(private val settings: DivViewBinder) {
    fun getCredits(): Int = settings.rewardCredit

    fun consumeCredit() = settings.decrementRewardCredit()
}

/** The screen that plays an item, or offers to unlock it first; [cb] is told when it was unlocked. */
interface PlayListener {
    fun onPlay(position: Int, label: String)
    fun onLocked(position: Int, cb: Any)
}
