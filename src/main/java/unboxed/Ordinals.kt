/*
 * A lookup from kind codes to branch numbers; e.g. ordinalOf(3) gives 2 and ordinalOf(1) gives -1.
 */
package unboxed

object Ordinals {
    /** Maps a callable kind (2 property, 3 getter, 4 setter) to its branch number; others give -1. */
    @JvmStatic
    fun ordinalOf(kind: Int): Int = when (kind) {
        2 -> 1
        3 -> 2
        4 -> 3
        else -> -1
    }
}
