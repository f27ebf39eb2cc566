package mediaformat

import androidx.media3.common.TrackFormat

class FormatBuilder {
    @JvmField var id: String? = null
    @JvmField var sampleMimeType: String? = null
    @JvmField var selectionFlags = 0
    @JvmField var language: String? = null
    @JvmField var accessibilityChannel = -1
    @JvmField var initializationData: List<ByteArray> = emptyList()

    fun build() = TrackFormat().also {
        it.a = id
        it.m = sampleMimeType
        it.e = selectionFlags
        it.d = language
        it.F = accessibilityChannel
        it.p = initializationData
    }
}

object MimeTypeUtil {
    @JvmStatic
    fun normalize(mime: String?): String? = when (val m = mime?.lowercase()) {
        "audio/x-flac" -> "audio/flac"
        "audio/mp3" -> "audio/mpeg"
        "audio/x-wav" -> "audio/wav"
        else -> m
    }
}
