/*
 * Static wrappers that let Java call Kotlin collection helpers.
 */
package stdlib

object Iterables {
    /**
     * A plain Iterable has no known size, so the caller's default comes back, e.g. 10 for a
     * default of 10.
     */
    @JvmStatic
    fun collectionSizeOrDefault(it: Iterable<*>, default: Int): Int = if (it is Collection<*>) it.size else default
}

object Lists {
    /**
     * Gives null instead of throwing when index is negative or past the end.
     */
    @JvmStatic
    fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)

    /** Joins with [sep]; mask bits 2..32 say the prefix, postfix, limit, truncation and transform take their defaults. */
    @JvmStatic
    fun joinToString(it: Iterable<*>, sep: String, prefix: Any?, postfix: Any?, limit: Any?, mask: Int): String =
        it.joinToString(sep, (prefix ?: "").toString(), (postfix ?: "").toString())
}
