/*
 * Backed by a ConcurrentHashMap, so concurrent loads can share its entries.
 */
package adcache

import java.util.concurrent.ConcurrentHashMap

// Preloaded ads by request key.
class AdCache {
    @JvmField
    val entries = ConcurrentHashMap<Any?, Any?>()
}
