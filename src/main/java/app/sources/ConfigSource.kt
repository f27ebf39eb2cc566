/*
 * The table keeps insertion order and is not synchronized itself.
 */
package app.sources

/** Where stored values live: a table of record id to JSON text, shared by every store made from it. */
class ConfigSource {
    @JvmField val table = LinkedHashMap<String, String>()
}
