/*
 * A static hex-to-ARGB parser for Java callers.
 */
package app.colors

object ColorParser {
    /** "#RGB", "#ARGB", "#RRGGBB" or "#AARRGGBB" to an ARGB int; a missing alpha is opaque. */
    @JvmStatic
    fun parse(s: String): Int {
        require(s.startsWith("#")) { "Unknown color $s" }
        var hex = s.substring(1)
        // Each digit is doubled, so "#F0A" becomes "FF00AA".
        if (hex.length == 3 || hex.length == 4) hex = hex.map { "$it$it" }.joinToString("")
        return when (hex.length) {
            6 -> (0xFF000000 or hex.toLong(16)).toInt()
            // Read as Long, so "FFFFFFFF" fits; toInt then gives -1.
            8 -> hex.toLong(16).toInt()
            else -> throw IllegalArgumentException("Unknown color $s")
        }
    }
}
