/*
 * Declares lending and returning of arrays, and a byte array pool whose methods lock on the pool.
 */
package pools

/** Lends arrays for reuse. */
interface ArrayPool {
    fun get(type: Class<*>, size: Int): Any
    fun put(array: Any)
}

/** Keeps returned byte arrays and lends one that is large enough. */
class ByteArrayPool : ArrayPool {
    private val free = ArrayList<ByteArray>()

    @Synchronized
    override fun get(type: Class<*>, size: Int): Any =
        free.firstOrNull { it.size >= size }?.also { free.remove(it) } ?: ByteArray(size)

    @Synchronized
    override fun put(array: Any) {
        free.add(array as ByteArray)
    }
}
