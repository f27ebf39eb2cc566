/*
 * Returns the value unchanged, or throws a NullPointerException whose message is the given name.
 */
package checks

object ArgChecks {
    @JvmStatic
    fun checkNotNull(value: Any?, name: String): Any = value ?: throw NullPointerException(name)
}
