/*
 * Aliases that point these names at the fetchers in the fetching package.
 */
package fetch

typealias DataFetcher = fetching.DataFetcher
typealias AssetPathFetcher = fetching.AssetPathFetcher
