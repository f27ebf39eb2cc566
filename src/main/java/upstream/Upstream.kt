/*
 * Loads a uri on a background thread and reports on the caller's looper, leaving retries to the
 * callback. A ParsingTask wraps a media3 ParsingLoadable over a data source made once. TaskLoader
 * runs the load on a single thread, then posts the outcome to a Handler. On failure the callback's
 * action decides whether the task runs again, after what delay, and whether the error count starts
 * over.
 */
package upstream

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.io.IOException
import java.util.concurrent.Executors

typealias LoadCallback = loading.LoadCallback
typealias LoadTask = loading.Loadable
typealias ErrorAction = loading.LoadErrorAction
typealias UnexpectedLoadException = androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException

/** Reads a uri through a new data source and parses it; result holds what the parser returned. */
class ParsingTask(factory: DataSource.Factory, uri: Uri, @JvmField val type: Int, parser: ParsingLoadable.Parser<*>) : LoadTask {
    /**
     * The data source is made once per task, so every retry reads through the same one.
     */
    private val loadable = ParsingLoadable<Any?>(factory.createDataSource(), uri, type, parser)
    @JvmField val taskId = loadable.loadTaskId
    @JvmField val dataSpec: DataSpec = loadable.dataSpec
    @JvmField val dataSource = Source()
    val result: Any? get() = loadable.result

    fun load() = loadable.load()

    /** The source as read: lastUri is where it was last opened, after any redirect. */
    inner class Source {
        val lastUri: Uri get() = loadable.uri
    }
}

/** Runs parsing tasks one at a time on its own thread; the callback hears back on the starting looper. */
class TaskLoader {
    private val executor = Executors.newSingleThreadExecutor()

    /** Starts the task and answers the start time; minRetryCount is the caller policy's and is not enforced here. */
    fun startLoading(task: ParsingTask, callback: LoadCallback, minRetryCount: Int): Long {
        val start = SystemClock.elapsedRealtime()
        // Threads without a looper report on the main looper instead; the first attempt carries
        // error count 1.
        run(task, callback, Handler(Looper.myLooper() ?: Looper.getMainLooper()), start, 1)
        return start
    }

    private fun run(task: ParsingTask, callback: LoadCallback, handler: Handler, start: Long, errorCount: Int) {
        executor.execute {
            val error = try {
                task.load()
                null
            } catch (e: IOException) {
                e
            } catch (e: Exception) {
                // IOExceptions reach the callback as they are; anything else is wrapped, so the
                // callback only sees IOException subtypes.
                UnexpectedLoadException(e)
            }
            handler.post {
                val now = SystemClock.elapsedRealtime()
                if (error == null) {
                    // Durations run from the first start, so they include earlier attempts and
                    // retry delays.
                    callback.onLoadCompleted(task, now, now - start)
                } else {
                    val action = callback.onLoadError(task, now, now - start, error, errorCount)
                    if (action.isRetry()) {
                        // E.g. a failure at count 3 retries with count 4, unless the action is
                        // type 1 or resets the count, which gives 1.
                        val next = if (action.type == 1 || action.resetErrorCount) 1 else errorCount + 1
                        // Negative delays run at once; the retry goes back to the executor from
                        // the handler.
                        handler.postDelayed({ run(task, callback, handler, start, next) }, maxOf(action.retryDelayMs, 0))
                    }
                }
            }
        }
    }

    companion object {
        @JvmField val FATAL_NO_RETRY = ErrorAction(3, Long.MIN_VALUE + 1)
    }
}
