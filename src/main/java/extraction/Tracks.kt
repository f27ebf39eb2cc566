/*
 * Keeps one output per track id, in first-seen order, and each output keeps the last format set on
 * it.
 */
package extraction

import androidx.media3.common.TrackFormat

/** Output of one track; keeps the format it was given. */
class TrackSink(@JvmField val id: Int, @JvmField val type: Int) {
    @JvmField
    var format: TrackFormat? = null
}

/** Tracks of an extraction, one per id. */
open class OutputRegistry {
    @JvmField
    val tracks = LinkedHashMap<Int, TrackSink>()

    /**
     * A repeated id returns the existing sink and ignores the new type: track(1, 2) followed by
     * track(1, 3) gives one sink of type 2.
     */
    fun track(id: Int, type: Int): TrackSink = tracks.getOrPut(id) { TrackSink(id, type) }
}
