/*
 * Provides a reusable byte buffer read from a position up to a limit. It also converts 90 kHz
 * timestamps to microseconds, anchored so that the first one seen maps to a chosen time.
 */
package extractor

/** Bytes read from position b up to limit c of array a. */
class ParsableByteArray {
    @JvmField var a = ByteArray(0)
    @JvmField var b = 0
    @JvmField var c = 0

    /** Bytes left. */
    fun a(): Int = c - b

    /** Clears it for [limit] new bytes. */
    fun D(limit: Int) = E(limit, if (a.size < limit) ByteArray(limit) else a)

    /**
     * data becomes the backing array, with limit bytes readable from index 0. D passes the current
     * array when it is at least limit long, and otherwise a new one.
     */
    fun E(limit: Int, data: ByteArray) {
        a = data
        c = limit
        b = 0
    }

    fun G(position: Int) {
        // The position may equal c, which leaves nothing to read; a position outside 0..c throws
        // IllegalArgumentException, and H is checked the same way.
        require(position in 0..c)
        b = position
    }

    fun H(n: Int) = G(b + n)

    fun u(): Int = a[b++].toInt() and 0xFF

    /**
     * Reads two bytes big-endian with the first byte high, so 0x01 0x02 gives 258.
     */
    fun A(): Int = (u() shl 8) or u()
}

/** Converts 90 kHz timestamps to microseconds, offset so that the first one lands on [firstUs]. */
class TimestampAdjuster(private val firstUs: Long) {
    private var offsetUs = Long.MIN_VALUE

    fun adjustTsTimestamp(pts: Long): Long {
        val us = pts * 1_000_000L / 90_000L
        // The first call fixes the offset. With firstUs 0, pts 90000 is 1000000 us and the result
        // is 0; pts 180000 then returns 1000000.
        if (offsetUs == Long.MIN_VALUE) offsetUs = firstUs - us
        return us + offsetUs
    }
}
