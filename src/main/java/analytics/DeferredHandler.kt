/*
 * Functional callback that receives the value provider when it runs.
 */
package analytics

import deferred.ValueProvider

/** Run once a deferred subscriber is there to take values. */
fun interface DeferredHandler {
    fun handle(provider: ValueProvider)
}
