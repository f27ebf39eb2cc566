/*
 * Exposes UTF-8 as a static default charset for Java callers.
 */
package app.charsets

object Encodings {
    @JvmField val DEFAULT: java.nio.charset.Charset = Charsets.UTF_8
}
