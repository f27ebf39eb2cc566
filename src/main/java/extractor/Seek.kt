/*
 * A TimestampSeeker searches an ExtractorInput for a target timestamp and answers with a
 * TimestampSearchResult. ArrayInput serves input from bytes held in memory.
 */
package extractor

import androidx.media3.common.C

/** Where a timestamp search landed: type 0 found, -1 too late, -2 too early, -3 nothing in range. */
class TimestampSearchResult(@JvmField val type: Int, @JvmField val time: Long, @JvmField val position: Long) {
    companion object {
        @JvmField
        val NO_TIMESTAMP_IN_RANGE_RESULT = TimestampSearchResult(-3, C.TIME_UNSET, -1L)
    }
}

/** Input being extracted: f its position, d its length; e peeks bytes without consuming them. */
interface ExtractorInput {
    val f: Long
    val d: Long
    fun e(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}

/** An input over bytes held in memory. */
class ArrayInput(private val data: ByteArray, override val f: Long = 0) : ExtractorInput {
    override val d: Long get() = data.size.toLong()

    /**
     * Peeks from position f without moving it, because f is fixed when the input is built.
     */
    override fun e(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        // With 10 bytes, f at 8 and length 4, the read ends at 12, past the end: it returns false
        // when end of input is allowed, and otherwise throws EOFException.
        if (f + length > data.size) {
            if (allowEndOfInput) return false
            throw java.io.EOFException()
        }
        System.arraycopy(data, f.toInt(), buffer, offset, length)
        return true
    }
}

/** Finds the position of a timestamp (e); l is told when seeking ended. */
interface TimestampSeeker {
    fun e(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult
    fun l()
}

/** Output of a track. */
interface TrackOutput

/** Output that drops what it is given. */
class DiscardingTrackOutput : TrackOutput

/** An extractor. */
interface Extractor
