/*
 * Runnable that decodes a preview image and reports the result once through the dispatcher.
 */
package androidx.fragment.app

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Base64
import bitmaps.ResultDispatcher

// Decodes a base64 preview image (a data URI or bare base64) and hands the bitmap, or null, to the dispatcher:
// directly when synchronous, else on the main thread.
class PreviewImageDecoder(private val source: String, private val synchronous: Boolean, private val dispatcher: ResultDispatcher) :
    Runnable {
    override fun run() {
        val bitmap: Bitmap? = try {
            // substringAfter returns the whole string when the marker is absent, so bare base64
            // decodes as is; with a data URI, only the part after 'base64,' is kept.
            val bytes = Base64.decode(source.substringAfter("base64,"), Base64.DEFAULT)
            // decodeByteArray gives null for bytes that are not an image, so this path and the
            // catch below both end in a null bitmap.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (synchronous) dispatcher.deliver(bitmap) else Handler(Looper.getMainLooper()).post { dispatcher.deliver(bitmap) }
    }
}
