/*
 * Put restarts an entry's lifetime, and expired entries are removed only when get finds them.
 */
package app.cache

import app.schedulers.TaskRunner
import java.util.concurrent.TimeUnit

/** Entries expire one time unit after they are put. */
class ExpiringCache(@JvmField val runner: TaskRunner, @JvmField val unit: TimeUnit) {
    private val entries = HashMap<Any, Pair<Any?, Long>>()

    fun put(key: Any, value: Any?) {
        entries[key] = value to runner.now() + unit.toMillis(1)
    }

    fun get(key: Any): Any? {
        val e = entries[key] ?: return null
        // With unit SECONDS and now() at 1000, expiry is 2000: a get at 1999 hits, while one at
        // 2000 misses and removes the entry.
        if (runner.now() >= e.second) {
            entries.remove(key)
            return null
        }
        return e.first
    }
}
