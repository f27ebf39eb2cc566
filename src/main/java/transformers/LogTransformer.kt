/*
 * Encodes an event's toString text as UTF-8 bytes; a null event gives the bytes of the text null.
 */
package transformers

/** Turns a logged event into its payload bytes (kind 12: the event's own encoding). */
class LogTransformer(@JvmField val kind: Int) {
    fun apply(event: Any?): ByteArray = event.toString().toByteArray()
}
