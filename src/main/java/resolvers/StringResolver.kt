/*
 * Declares index-based lookups that implementations answer from their metadata.
 */
package resolvers

/** Resolves names of metadata: strings, qualified class names, and whether a class is local. */
interface StringResolver {
    fun getString(index: Int): String
    fun h(index: Int): String
    fun g(index: Int): Boolean
}
