/*
 * Holds ads in a ConcurrentHashMap, which throws on a null key or value despite the nullable
 * types.
 */
package cache

import java.util.concurrent.ConcurrentHashMap

/** Loaded ads by placement id. */
class AdCache {
    @JvmField val ads = ConcurrentHashMap<Any?, Any?>()
}
