/*
 * Both fields are untyped and start null; callers set and cast them.
 */
package buffers

// A GIF header parser: the data it reads and the header it fills.
class RecycledBuffer {
    @JvmField
    var data: Any? = null

    @JvmField
    var header: Any? = null
}
