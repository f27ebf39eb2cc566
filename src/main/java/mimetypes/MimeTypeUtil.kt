/*
 * Classifies a MIME type by the part before the slash, so video/mp4 gives 2. Two application
 * subtitle types count as text, and null gives -1.
 */
package mimetypes

object MimeTypeUtil {
    /** 1 audio, 2 video, 3 text, 4 image, -1 unknown. */
    @JvmStatic
    fun getTrackType(mimeType: String?) = when (mimeType?.substringBefore('/')) {
        "audio" -> 1
        "video" -> 2
        "text" -> 3
        "image" -> 4
        else -> if (mimeType == "application/x-subrip" || mimeType == "application/ttml+xml") 3 else -1
    }
}
