/*
 * Thread-safe map from slot keys to loaded ads, where both keys and values are non-null.
 */
package adregistry

import java.util.concurrent.ConcurrentHashMap

// Loaded ads by slot key.
class AdRegistry {
    @JvmField
    val cache = ConcurrentHashMap<Any, Any>()
}
