/*
 * A single-method callback for one nullable value, usable as a lambda from Kotlin or Java.
 */
package rx

fun interface Consumer {
    fun accept(value: Any?)
}
