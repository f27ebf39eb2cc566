/*
 * Collects track fields in mutable properties and copies them into a new TrackFormat on each
 * build. It also folds a few audio MIME aliases into one name each.
 */
package mediaformat

import androidx.media3.common.TrackFormat

class FormatBuilder {
    @JvmField var id: String? = null
    @JvmField var sampleMimeType: String? = null
    @JvmField var selectionFlags = 0
    @JvmField var language: String? = null
    /**
     * Stays -1 unless a caller sets a channel before build.
     */
    @JvmField var accessibilityChannel = -1
    @JvmField var initializationData: List<ByteArray> = emptyList()

    fun build() = TrackFormat().also {
        it.id = id
        it.sampleMimeType = sampleMimeType
        it.selectionFlags = selectionFlags
        it.language = language
        it.accessibilityChannel = accessibilityChannel
        it.initializationData = initializationData
    }
}

object MimeTypeUtil {
    /**
     * The type is lower-cased first, so Audio/MP3 becomes audio/mpeg. Other types come back
     * lower-cased, and null stays null.
     */
    @JvmStatic
    fun normalize(mime: String?): String? = when (val m = mime?.lowercase()) {
        "audio/x-flac" -> "audio/flac"
        "audio/mp3" -> "audio/mpeg"
        "audio/x-wav" -> "audio/wav"
        else -> m
    }
}
