/*
 * A LoadErrorAction holds a type and a retry delay, and isRetry is true only for types 0 and 1.
 * Loader keeps one shared retry action and one shared give-up action so callers don't build their
 * own.
 */
package loading

import java.io.IOException

/** A unit of loading work. */
interface Loadable

/** What a loader does after an error: retry (type 0, or 1 counting errors afresh) or give up (type 2, or 3 fatally). */
class LoadErrorAction(@JvmField val type: Int, @JvmField val retryDelayMs: Long, @JvmField val resetErrorCount: Boolean = false) {
    fun isRetry() = type == 0 || type == 1
}

object Loader {
    /**
     * Both shared actions use the same delay value, Long.MIN_VALUE + 1; only their type differs.
     * resetErrorCount keeps its default of false.
     */
    @JvmField val RETRY = LoadErrorAction(0, Long.MIN_VALUE + 1)
    @JvmField val DONT_RETRY = LoadErrorAction(2, Long.MIN_VALUE + 1)
}

interface LoaderCallback {
    fun onTransferCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long)
    fun onTransferEnded(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)
    fun onLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): LoadErrorAction
}
