/*
 * Argument checks that throw on failure: checkEntryNotNull names the bad side of a key-value pair,
 * check throws IllegalArgumentException, and checkNotNull returns the value non-null.
 */
package collect

object Checks {
    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) {
        // The key is checked first, so an entry with both sides null reports the key.
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    @JvmStatic
    fun check(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}
