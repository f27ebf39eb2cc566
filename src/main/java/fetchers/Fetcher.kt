/*
 * Aliases that give the fetching package's data and URI fetchers shorter names.
 */
package fetchers

typealias Fetcher = fetching.DataFetcher
typealias UriFetcher = fetching.LocalUriFetcher
