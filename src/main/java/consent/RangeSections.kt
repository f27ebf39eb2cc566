/*
 * Measures range sections by walking their entries without storing them.
 */
package consent

/** Consent-string helpers. */
object RangeSections {
    /**
     * Bits taken by a range section at [start]: a 12-bit entry count, then per entry a flag bit and
     * one 16-bit id, or two for a range.
     */
    @JvmStatic
    fun length(bits: ConsentBits, start: Int): Int {
        val count = bits.bits(start, 12)
        var pos = start + 12
        // A single id takes 17 bits and a range 33, so a count of 2 with one of each gives 12 + 17
        // + 33 = 62.
        repeat(count) { pos += if (bits.b(pos)) 33 else 17 }
        return pos - start
    }
}
