/*
 * Every call creates a new cached pool, which starts threads on demand and reuses idle ones.
 */
package threads

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ThreadPoolProvider {
    @JvmStatic
    fun create(): Executor = Executors.newCachedThreadPool()
}
