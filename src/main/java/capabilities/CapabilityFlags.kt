/*
 * ORs the four values into one int, so each must use bits of its own: format 4 with three zero
 * flags gives 4.
 */
package capabilities

object CapabilityFlags {
    /** Packs format support (4 handled, 1 unsupported subtype, 0 unsupported) with the other flags. */
    @JvmStatic
    fun create(format: Int, adaptive: Int, tunneling: Int, extra: Int) = format or adaptive or tunneling or extra
}
