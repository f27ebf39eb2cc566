/*
 * Callback contract with three hooks for page-change events, each handled by the implementer.
 */
package androidx.appcompat.widget

// Page change events: scroll state, scroll position with its offset, and the selected page.
interface PageChangeListener {
    fun f(value: Int)
    fun g(index: Int, fraction: Float)
    fun i(value: Int)
}
