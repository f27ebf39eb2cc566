/*
 * Any kind other than 3 uses a HashMap, so its key order is not kept.
 */
package multimaps

/** Builds a multimap; kind 3 keeps keys in insertion order. */
class MultimapBuilder(@JvmField val kind: Int) {
    @JvmField val map: MutableMap<Any?, MutableCollection<Any?>> = if (kind == 3) LinkedHashMap() else HashMap()
}
