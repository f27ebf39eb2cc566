/*
 * Installs a subscription into an ObserverHolder at most once.
 */
package cancellation

import disposables.Cancellable
import observers.ObserverHolder

object CancelHelper {
    /** Sets the subscription once; a second one is disposed and refused. */
    @JvmStatic
    fun setOnce(holder: ObserverHolder, d: Cancellable?): Boolean {
        // A null is refused before the holder is touched.
        if (d == null) throw NullPointerException("d is null")
        // Success needs the holder to be empty; an existing subscription is kept and the newcomer
        // disposed.
        if (holder.compareAndSet(null, d)) return true
        d.dispose()
        return false
    }
}
