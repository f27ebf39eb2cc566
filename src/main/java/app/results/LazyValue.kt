/*
 * An alias for a Kotlin Lazy of any value type, read-only as a star projection.
 */
package app.results

typealias LazyValue = Lazy<*>
