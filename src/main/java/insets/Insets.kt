/*
 * Four int insets that compare by value and print with their side names.
 */
package insets

/** Insets: a left, b top, c right, d bottom. */
data class Insets(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int) {
    override fun toString() = "Insets{left=$a, top=$b, right=$c, bottom=$d}"
}
