/*
 * Concatenates two strings; a null second part is added as the text null.
 */
package strings

object TextJoin {
    @JvmStatic
    fun join(a: String, b: String?): String = a + b
}
