/*
 * isImage is true only for a non-null MIME type that begins with lowercase "image/".
 */
package mime

object MimeTypeChecks {
    @JvmStatic
    fun isImage(mimeType: String?) = mimeType != null && mimeType.startsWith("image/")
}
