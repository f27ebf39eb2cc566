/*
 * Makes the loaders package's types available in this package; each alias names the very same
 * class or interface.
 */
package modelloading

typealias ModelLoader = loaders.Loader
typealias MultiLoaderFactory = loaders.LoaderRegistry
typealias LoaderFactory = loaders.LoaderFactory
typealias AssetFetcherFactory = loaders.AssetFetcherFactory
typealias UriFetcherFactory = loaders.UriFetcherFactory
typealias AssetLoader = loaders.AssetUriLoader
typealias UriLoader = loaders.UriLoader
