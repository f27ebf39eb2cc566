/*
 * With accessOrder true, reads refresh an entry; otherwise eviction follows insertion order. One
 * entry at most is evicted per put.
 */
package lrucache

/** A map that drops its eldest entry once it holds more than maxSize. */
class LruMap(private val maxSize: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<Any?, Any?>(maxSize, loadFactor, accessOrder) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?) = size > maxSize
}
