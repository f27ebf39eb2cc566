/*
 * A static wrapper around Kotlin's single-element listOf, for Java callers.
 */
package app.dispatch

object Lists {
    @JvmStatic
    fun <T> listOfOne(item: T): List<T> = listOf(item)
}
