/*
 * Each fetcher method checks the Uri's scheme, and for assets also its first path segment. It
 * returns null when the Uri isn't its kind; otherwise it asks its factory or store for a
 * DataFetcher. A caller can therefore try loaders in turn until one gives a non-null fetcher. The
 * file also holds an access-ordered least-recently-used ModelCache, and aliases that put the older
 * loader names onto Loader, LoaderFactory and LoaderRegistry.
 */
package loaders

import android.content.res.AssetManager
import android.net.Uri
import fetching.DataFetcher

interface AssetFetcherFactory {
    fun buildFetcher(manager: AssetManager, path: String): DataFetcher
}

interface UriFetcherFactory {
    fun buildFetcher(uri: Uri): DataFetcher
}

typealias ModelLoader = Loader
typealias ModelLoaderFactory = LoaderFactory
typealias MultiModelLoaderFactory = LoaderRegistry

/** Loads file:///android_asset/ URIs from the assets. */
class AssetUriLoader(@JvmField val kind: Int, private val manager: AssetManager, private val factory: AssetFetcherFactory) : Loader {
    /** A fetcher for the model, or null when this loader doesn't handle it. */
    fun fetcher(model: Uri): DataFetcher? {
        val segments = model.pathSegments
        if (model.scheme != "file" || segments.firstOrNull() != "android_asset") return null
        return factory.buildFetcher(manager, segments.drop(1).joinToString("/"))
    }
}

/** Loads local URIs: file, content and android.resource. */
class UriLoader(private val factory: UriFetcherFactory) : Loader {
    /**
     * The scheme must match exactly one of the three strings; any other scheme, or null, gives
     * null.
     */
    fun fetcher(model: Uri) =
        if (model.scheme in setOf("file", "content", "android.resource")) factory.buildFetcher(model) else null
}

/** A least-recently-used cache of models, at most [size] entries. */
class ModelCache(size: Long) : LinkedHashMap<Any, Any>(16, 0.75f, true) {
    /**
     * With accessOrder true, a get also moves an entry to the end. Example: with size 2, putting a
     * and b, reading a, then putting c drops b.
     */
    private val limit = size

    /**
     * This runs after each put and removes at most one entry, the least recently used.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any, Any>?) = this.size > limit
}

/** Opens a model's data; kind 7 opens files. */
class LoaderStore(@JvmField val kind: Int) {
    fun open(file: java.io.File): java.io.InputStream = java.io.FileInputStream(file)
}

/** Loads file URIs through the store's opener. */
class StoreLoader(private val store: LoaderStore, @JvmField val kind: Int) : Loader {
    fun fetcher(model: Uri): DataFetcher? = if (model.scheme != "file") null else object : DataFetcher {
        // model.path!! throws if the Uri has no path. The file is opened only when the fetcher's
        // open runs, not when the fetcher is built.
        override fun open() = store.open(java.io.File(model.path!!))
    }
}
