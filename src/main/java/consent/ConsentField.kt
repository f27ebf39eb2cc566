/*
 * Locates core consent fields by chaining offsets through every earlier field on each call; a
 * length of 0 is read from the vendor section at that offset, and readFrom reads the publisher
 * segment's custom purposes.
 */
package consent

// Fields of the core consent string from the vendor sections on; a size of 0 is read from the bits.
enum class ConsentField(private val size: Int) {
    CORE_VENDOR_CONSENT(0), CORE_VENDOR_LEGITIMATE_INTEREST(0), CORE_NUM_PUB_RESTRICTION(12), PURPOSE_ID(6),
    RESTRICTION_TYPE(2),

    // Publisher purposes segment, read by readFrom: a 3-bit segment type, 24 purpose consents,
    // 24 legitimate interests, a 6-bit custom purpose count, then one consent bit for each.
    PPTC_CUSTOM_PURPOSES_CONSENT(0);

    /** The ids (from 1) of the custom purposes consented to. */
    fun readFrom(reader: ConsentBits?): Any? {
        // The 6-bit count sits after 51 fixed bits; a null reader throws here.
        val count = reader!!.bits(51, 6)
        // The consent bit for purpose n sits at 56 + n: with a count of 2, bits 57 and 58 decide
        // ids 1 and 2.
        return (1..count).filter { reader.b(56 + it) }.toSet()
    }

    /** Where the field starts: the vendor consents follow 213 fixed bits, each later core field its predecessor. */
    fun offset(bits: ConsentBits): Int =
        if (ordinal == 0) 213 else values()[ordinal - 1].let { it.offset(bits) + it.length(bits) }

    /** A vendor section is a 16-bit max vendor id and an encoding flag, then a bit field or a range section. */
    fun length(bits: ConsentBits): Int {
        if (size > 0) return size
        val start = offset(bits)
        // With the flag bit clear and a max vendor id of 100, the section is 17 + 100 = 117 bits.
        return 17 + if (bits.b(start + 16)) RangeSections.length(bits, start + 17) else bits.f(start)
    }
}
