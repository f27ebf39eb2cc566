/*
 * Kind 1 delivers a decoded bitmap to its handler once the view's load finishes.
 */
package bitmaps

import android.graphics.Bitmap
import imageviews.LoadableImageView

// Kind 1: a decoded preview for a view; the view's load is over, the handler gets the bitmap.
class ResultDispatcher(@JvmField val kind: Int, private val handler: DecodeHandler, private val view: LoadableImageView) {
    /**
     * The view's task is cleared before the handler runs, whether or not decoding succeeded.
     */
    fun deliver(bitmap: Bitmap?) {
        view.loadingTask = null
        handler.onDecoded(bitmap)
    }
}
