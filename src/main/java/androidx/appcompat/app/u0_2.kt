/*
 * Holder with a billing-logger path and a toggle-group path, chosen by kind.
 */
package androidx.appcompat.app

import transportruntime.EventTransport

/**
 * Holder chosen by [kind]. Kind 6 is the billing logger: [d] is its event transport and [c] is set
 * when the transport could not be made, which turns logging off. Kind 1 remembers the position last
 * checked in a toggle group.
 */
class u0_2(@JvmField val kind: Int, flag: Boolean = false) {
    @JvmField
    var d: Any? = null

    @JvmField
    var c: Boolean = flag

    /**
     * Sends only while c is false, and d must already hold an EventTransport or the cast throws.
     */
    fun C(event: Any?) {
        if (!c) (d as EventTransport).send(event)
    }

    /**
     * -1 until i records the first checked position.
     */
    @JvmField
    var checkedPosition = -1

    fun i(position: Int) {
        checkedPosition = position
    }
}
