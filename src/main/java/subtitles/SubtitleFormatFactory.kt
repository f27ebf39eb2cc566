/*
 * For each track format, says whether it is supported and which behaviour value applies, and
 * creates the matching parser.
 */
package subtitles

import androidx.media3.common.TrackFormat

/** Parses one subtitle format. */
interface SubtitleFormatParser

interface SubtitleFormatFactory {
    fun supportsFormat(format: TrackFormat?): Boolean
    fun behaviorFor(format: TrackFormat?): Int
    fun create(format: TrackFormat?): SubtitleFormatParser
}
