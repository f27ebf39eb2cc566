/*
 * Header names and values alternate, with each name at an even index and its value right after it.
 */
package headerbuild

/** Header list builder: names and values interleaved in [b]. */
class HeaderBuilder {
    @JvmField
    val b: MutableList<String?> = ArrayList()
}
