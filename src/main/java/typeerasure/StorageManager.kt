/*
 * Each memoized function caches its results in its own map but locks on the shared manager, so
 * calls to all of one manager's functions run one at a time.
 */
package typeerasure

/** A function whose results are kept per key. */
interface MemoizedFunction {
    fun invoke(key: Any): Any
}

/** Makes memoized functions that share one lock. */
class StorageManager(@JvmField val debugName: String) {
    fun createMemoizedFunction(fn: (Any?) -> Any?): MemoizedFunction = object : MemoizedFunction {
        private val values = HashMap<Any, Any>()

        override fun invoke(key: Any): Any = synchronized(this@StorageManager) {
            // A null result from fn throws here and is never cached.
            values[key] ?: fn(key)!!.also { values[key] = it }
        }
    }
}
