package subtitles

import androidx.media3.common.b_2

/** Parses one subtitle format. */
interface SubtitleFormatParser

interface SubtitleFormatFactory {
    fun supportsFormat(format: b_2?): Boolean
    fun behaviorFor(format: b_2?): Int
    fun create(format: b_2?): SubtitleFormatParser
}
