/*
 * Restores ordinals stored plus one: stored 3 gives 2, and stored 0 means null and throws
 * NullPointerException.
 */
package enums

object EnumOrdinals {
    /** An enum stored as ordinal + 1 (0 for null) back to its ordinal. */
    @JvmStatic
    fun ordinal(value: Int): Int {
        if (value == 0) throw NullPointerException()
        return value - 1
    }
}
