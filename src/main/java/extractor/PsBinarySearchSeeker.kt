/*
 * Reads four bytes big-endian: 0x12 0x34 0x56 0x78 gives 0x12345678. position + 3 must lie inside
 * the array.
 */
package extractor

object PsBinarySearchSeeker {
    /** The big-endian int at [position] of [data]. */
    @JvmStatic
    fun peekIntAtPosition(position: Int, data: ByteArray): Int =
        (data[position].toInt() and 0xFF shl 24) or (data[position + 1].toInt() and 0xFF shl 16) or
            (data[position + 2].toInt() and 0xFF shl 8) or (data[position + 3].toInt() and 0xFF)
}
