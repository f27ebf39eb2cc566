/*
 * Sets handles into atomic slots with compare-and-set, so two concurrent setters never both
 * succeed.
 */
package handles

import disposables.ResourceHandle
import slots.AtomicSlot

/** Sets handles into slots; a slot that holds [DISPOSED] disposes whatever comes later. */
object HandleSlots {
    @JvmField
    val DISPOSED: ResourceHandle = object : ResourceHandle {
        override fun dispose() {}
        override fun isDisposed() = true
    }

    @JvmStatic
    fun setOnce(slot: AtomicSlot, d: ResourceHandle): Boolean {
        // Succeeds only on an empty slot. Otherwise d is disposed, and a slot holding anything
        // other than DISPOSED throws IllegalStateException.
        if (slot.compareAndSet(null, d)) return true
        d.dispose()
        if (slot.get() !== DISPOSED) throw IllegalStateException("Disposable already set!")
        return false
    }

    @JvmStatic
    fun replace(slot: AtomicSlot, d: ResourceHandle): Boolean {
        // Retries when another thread changes the slot between get and compareAndSet; the handle
        // that gets replaced is not disposed.
        while (true) {
            val current = slot.get()
            if (current === DISPOSED) {
                d.dispose()
                return false
            }
            if (slot.compareAndSet(current, d)) return true
        }
    }
}
