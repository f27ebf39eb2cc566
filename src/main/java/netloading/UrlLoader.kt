/*
 * fetcher returns null for any other scheme. Otherwise the URL cached under the whole Uri string
 * is wrapped in a DataFetcher whose open() calls openStream(). The adapter's target must be a
 * ModelCache, or the cast throws.
 */
package netloading

import android.net.Uri
import app.actions.DelegatingAdapter
import fetching.DataFetcher
import loaders.ModelCache
import modelloading.ModelLoader
import java.net.URL

/** Loads http and https URIs, reusing URL objects from the model cache. */
class UrlLoader(private val modelCache: DelegatingAdapter) : ModelLoader {
    fun fetcher(model: Uri): DataFetcher? {
        if (model.scheme != "http" && model.scheme != "https") return null
        val url = (modelCache.target as ModelCache).getOrPut(model.toString()) { URL(model.toString()) } as URL
        return object : DataFetcher {
            override fun open() = url.openStream()
        }
    }
}
