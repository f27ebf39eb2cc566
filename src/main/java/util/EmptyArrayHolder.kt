/*
 * One shared zero-length char array, so callers need not allocate their own.
 */
package util

object EmptyArrayHolder {
    @JvmField
    val CHARS = CharArray(0)
}
