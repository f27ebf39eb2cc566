/*
 * Resolves a list holder into its row and ItemAdapter, records that row as selected, then asks the
 * adapter's listener to play.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import app.shared.ActionHolder
import com.webizzy.shqipflixtv.R

/** Told when a locked item was unlocked; kind 29 plays the item of its list holder. */
class UnlockCallback(@JvmField val outer: Any, @JvmField val kind: Int) {
    fun onUnlocked(position: Int) {
        val holder = outer as ActionHolder
        val adapter = holder.secondary as ItemAdapter
        // The selection comes from the view holder's current position, not from the position
        // argument that is passed on to onPlay.
        adapter.selectedPosition = (holder.primary as RecyclerView.ViewHolder).absoluteAdapterPosition
        adapter.listener.onPlay(position, adapter.context.getString(R.string.live))
    }
}
