/*
 * Replaces every occurrence of one character with another; the string comes as the last argument.
 */
package textutil

object StringReplace {
    @JvmStatic
    fun replaceChar(old: Char, new: Char, s: String) = s.replace(old, new)
}
