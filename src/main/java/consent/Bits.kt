/*
 * ConsentBits reads bits most significant first across the byte array; FieldPosition gives a fixed
 * offset whatever the bits.
 */
package consent

/** Reads a consent string's bits: b one bit, f 16 bits, readCount a 12-bit count, at a bit offset. */
class ConsentBits(private val bytes: ByteArray) {
    /**
     * Bit 9 is byte 1 shifted right by 6; sign extension of a negative byte does not matter
     * because only the lowest bit is kept.
     */
    fun b(i: Int): Boolean = bytes[i / 8].toInt() shr (7 - i % 8) and 1 == 1

    fun bits(i: Int, n: Int): Int {
        var v = 0
        // Bits fold in from high to low: bits 1, 0, 1 give 5.
        for (k in 0 until n) v = (v shl 1) or (if (b(i + k)) 1 else 0)
        return v
    }

    fun f(i: Int): Int = bits(i, 16)

    fun readCount(i: Int): Int = bits(i, 12)
}

/** A field of the consent string; b gives its bit offset. */
open class FieldPosition(private val offset: Int) {
    open fun b(bits: ConsentBits): Int = offset
}

/** Computes a value from the bits. */
fun interface ConsentFunction {
    fun apply(input: Any?): Any?
}
