/*
 * Lists frame error codes with their numbers. It also generates track ids that step from a start
 * value, prefixed with the program when one is set.
 */
package frames

enum class FrameError(@JvmField val httpCode: Int) {
    NO_ERROR(0), PROTOCOL_ERROR(1), INTERNAL_ERROR(2), FLOW_CONTROL_ERROR(3), STREAM_CLOSED(5), FRAME_TOO_LARGE(6),
    REFUSED_STREAM(7), CANCEL(8), COMPRESSION_ERROR(9), CONNECT_ERROR(10), ENHANCE_YOUR_CALM(11)
}

/** Gives track ids firstId, firstId + step, ...; the format id is "program/track" when a program is set. */
class TrackIds(private val program: Int, private val firstId: Int, private val step: Int) {
    @JvmField var trackId = Int.MIN_VALUE
    @JvmField var formatId: Any? = null

    fun generateNewId() {
        // The first call gives firstId and later calls add step, so firstId 3 with step 10 gives
        // 3, 13, 23.
        trackId = if (trackId == Int.MIN_VALUE) firstId else trackId + step
        // Program 1 gives "1/3", while Int.MIN_VALUE means no program and gives "3";
        // checkInitialized throws IllegalStateException before the first id exists.
        formatId = (if (program != Int.MIN_VALUE) "$program/" else "") + trackId
    }

    fun checkInitialized() {
        check(trackId != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }
}
