/*
 * Builds a format and stores it on a track, replacing any earlier format.
 */
package formats

import extraction.TrackSink
import mediaformat.FormatBuilder

object FormatSupport {
    @JvmStatic
    fun publish(builder: FormatBuilder, track: TrackSink) {
        track.format = builder.build()
    }
}
