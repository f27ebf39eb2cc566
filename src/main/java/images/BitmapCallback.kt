/*
 * Receives a decoded bitmap and its image details, either of which may be null.
 */
package images

import android.graphics.Bitmap
import imaging.ImageDetails

interface BitmapCallback {
    fun onBitmap(bitmap: Bitmap?, a: ImageDetails?)
}
