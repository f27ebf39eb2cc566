/*
 * check throws IllegalArgumentException with the message when the condition is false, and returns
 * otherwise.
 */
package asserts

object Guard {
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
