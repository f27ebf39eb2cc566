/*
 * Another name for CachedProvider; both denote the same class.
 */
package di

typealias ScopedProvider = CachedProvider
