/*
 * loadingTask starts null and holds the Future of a load that has been set on this view.
 */
package imageviews

import android.content.Context
import android.widget.ImageView
import views.LoadableImage
import java.util.concurrent.Future

// An image view that keeps its pending load so a newer one can cancel it.
open class LoadableImageView(context: Context) : ImageView(context), LoadableImage {
    @JvmField
    var loadingTask: Future<*>? = null
}
