/*
 * Counters start at zero and both sent flags start true. getLifecycle returns the registry h,
 * which is built with this owner.
 */
package androidx.lifecycle

/** Process lifecycle: counts started (b) and resumed (c) activities; d and f mark pause and stop sent. */
class ProcessLifecycle : LifecycleOwner {
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = true
    @JvmField var f = true
    @JvmField val h = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = h
}
