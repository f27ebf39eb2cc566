/*
 * Extensions sit in a plain HashMap keyed by the extension object; setExtension returns the
 * message so calls can be chained.
 */
package protomessages

/** A metadata message and the extensions set on it. */
open class ProtoMessage {
    @JvmField
    val extensions = HashMap<Any, Any?>()

    fun getExtension(ext: Any): Any? = extensions[ext]

    fun setExtension(ext: Any, value: Any?) = apply { extensions[ext] = value }
}
