/*
 * Routes one decode result: a bitmap goes to onLoaded, and a failure goes to onPlaceholder as a
 * ColorDrawable.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import callbacks.ValueCallback
import images.ImageRequest

// A decoded preview goes to onLoaded; a failed one is recorded and leaves the placeholder colour.
class DecodeHandler(
    private val request: ImageRequest?, private val onPlaceholder: ValueCallback?, private val owner: Any?,
    private val placeholderColor: Int, private val onLoaded: ValueCallback?
) {
    /**
     * On a null bitmap the error is added only when both request and its list exist, and then the
     * placeholder drawable is built from placeholderColor. A callback that is null is skipped.
     */
    fun onDecoded(bitmap: Bitmap?) {
        if (bitmap != null) {
            onLoaded?.invoke(bitmap)
        } else {
            request?.errors?.add(IllegalArgumentException("Preview image could not be decoded"))
            onPlaceholder?.invoke(ColorDrawable(placeholderColor))
        }
    }
}
