/*
 * set only records the value and raises pending. update calls onUpdate directly, without reading
 * or clearing value or pending.
 */
package deferred

/** Holds the latest value until a posted flush hands it to onUpdate. */
class DeferredUpdater(private val onUpdate: (Any?, Boolean) -> Unit) {
    @JvmField var pending = false
    @JvmField var value: Any? = null

    fun set(v: Any?) {
        value = v
        pending = true
    }

    fun update(v: Any?, force: Boolean) = onUpdate(v, force)
}
