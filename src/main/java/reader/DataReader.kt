/*
 * Reads unsigned 16-bit and 8-bit values and skips bytes, giving the count skipped.
 */
package reader

interface DataReader {
    fun getUInt16(): Int
    fun getUInt8(): Short
    fun skip(total: Long): Long
}
