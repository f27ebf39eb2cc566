/*
 * The data array is null until something fills it.
 */
package pooling

/** A buffer kept in a pool for reuse. */
class ReusableBuffer {
    @JvmField var data: ByteArray? = null
}
