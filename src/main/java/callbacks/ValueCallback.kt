/*
 * A fun interface, so a Kotlin lambda converts to it directly.
 */
package callbacks

fun interface ValueCallback {
    fun invoke(value: Any?)
}
