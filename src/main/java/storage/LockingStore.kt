/*
 * Each Memo caches results per key, and uses its owning store as the shared lock.
 */
package storage

/** Memoizes functions under one lock; null results are remembered too. */
class LockingStore(@JvmField val debugName: String) {
    fun memoize(fn: (Any?) -> Any?): Memo = Memo(this, fn)

    class Memo(private val lock: Any, private val fn: (Any?) -> Any?) : (Any?) -> Any? {
        private val values = HashMap<Any?, Any?>()

        override fun invoke(key: Any?): Any? = synchronized(lock) {
            // containsKey, not a null check, separates a stored null from a missing key; fn runs
            // while the lock is held, so memos of one store never compute at the same time.
            if (values.containsKey(key)) values[key] else fn(key).also { values[key] = it }
        }
    }

    override fun toString() = "LockingStore@$debugName"
}
