/*
 * Wraps a url string and prints as that string.
 */
package urls

class HttpUrlRef(@JvmField val url: String) {
    override fun toString() = url
}
