/*
 * Parses the clock reference in a program stream pack header, reading ahead without moving the
 * buffer's position.
 */
package extractor

import androidx.media3.common.C

object PsDurationReader {
    /**
     * The system clock reference of the pack header at the buffer's position (after its start
     * code), or C.TIME_UNSET when under 9 bytes remain or the marker bits are wrong.
     */
    @JvmStatic
    fun readScrValueFromPack(buf: ParsableByteArray): Long {
        if (buf.a() < 9) return C.TIME_UNSET
        val b = LongArray(9) { buf.a[buf.b + it].toLong() and 0xFF }
        val markers = (b[0] and 0xC4) == 0x44L && (b[2] and 0x04) == 0x04L && (b[4] and 0x04) == 0x04L &&
            (b[5] and 0x01) == 0x01L && (b[8] and 0x03) == 0x03L
        if (!markers) return C.TIME_UNSET
        // Joins 3+2+8+5+2+8+5 = 33 value bits taken from bytes 0 to 4, skipping the marker bits;
        // bytes 5 and 8 are only checked.
        return ((b[0] and 0x38) shr 3 shl 30) or ((b[0] and 0x03) shl 28) or (b[1] shl 20) or
            ((b[2] and 0xF8) shr 3 shl 15) or ((b[2] and 0x03) shl 13) or (b[3] shl 5) or ((b[4] and 0xF8) shr 3)
    }
}
