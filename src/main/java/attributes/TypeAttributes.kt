/*
 * withMode returns a copy with only mode changed; modeFixed carries over unchanged.
 */
package attributes

/** How a Java type is read: a fixed mode (raw type) or a flexibility mode, stored as ordinal + 1. */
data class TypeAttributes(@JvmField val modeFixed: Boolean, @JvmField val mode: Int) {
    fun withMode(mode: Int) = copy(mode = mode)
}
