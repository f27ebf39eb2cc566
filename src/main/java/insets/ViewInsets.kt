/*
 * Answers inset queries from a map of insets keyed by type mask.
 */
package insets

import android.view.View

/** Window insets: [a] gives the insets of a type mask (f); a() is the bottom of the system window insets. */
class ViewInsets(@JvmField val a: Types) {
    /** Insets per type mask; masks 1, 2 and 4 (status, navigation, caption bars) together make 7. */
    class Types(@JvmField val byMask: Map<Int, Insets>) {
        /**
         * For each side, takes the largest inset among entries that share a bit with mask. For
         * example, {1: top 24, 2: bottom 48} with mask 7 gives top 24 and bottom 48.
         */
        fun f(mask: Int): Insets {
            var l = 0
            var t = 0
            var r = 0
            var b = 0
            for ((m, i) in byMask) if (m and mask != 0) {
                l = maxOf(l, i.a); t = maxOf(t, i.b); r = maxOf(r, i.c); b = maxOf(b, i.d)
            }
            return Insets(l, t, r, b)
        }
    }

    /**
     * Mask 7 covers all three bars, so this is the largest bottom inset among them, or 0 when none
     * is present.
     */
    fun a(): Int = a.f(7).d
}

/** Applies window insets to a view. */
interface OnApplyInsetsListener {
    fun onApplyWindowInsets(view: View, insets: ViewInsets): ViewInsets
}
