/*
 * copy returns an untyped result, so callers cast it to their own manifest class.
 */
package manifests

/** A manifest that can be copied keeping only the given streams. */
interface FilterableManifest {
    fun copy(streamKeys: List<*>): Any
}
