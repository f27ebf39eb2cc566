/*
 * Wraps a byte array; hex prints two lowercase digits per byte and a negative byte as its unsigned
 * value, so bytes 10 and -1 give "0aff".
 */
package bytes

open class ImmutableBytes(@JvmField val data: ByteArray) {
    fun length(): Int = data.size

    fun hex(): String = data.joinToString("") { "%02x".format(it) }

    open fun size() = data.size

    /** Flat bytes are always balanced; ropes check their depth. */
    open fun isBalanced() = true
}
