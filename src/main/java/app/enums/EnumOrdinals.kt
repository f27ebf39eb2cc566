/*
 * Subtracts one from the code, so code 1 gives ordinal 0.
 */
package app.enums

object EnumOrdinals {
    /** 1-based type codes to 0-based ordinals. */
    @JvmStatic
    fun ordinal(code: Int) = code - 1
}
