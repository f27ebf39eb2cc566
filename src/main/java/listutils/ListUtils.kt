/*
 * Static helpers for Java: a shared empty list, a copy of any iterable as a List, and a size that
 * falls back to default for non-Collections.
 */
package listutils

object EmptyListHolder {
    @JvmField
    val INSTANCE: List<Any?> = emptyList()
}

object ListOps {
    @JvmStatic
    fun toList(it: Iterable<*>): List<*> = it.toList()
}

object SizeOps {
    @JvmStatic
    fun sizeOrDefault(it: Iterable<*>, default: Int): Int = if (it is Collection<*>) it.size else default
}
