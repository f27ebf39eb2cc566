/*
 * Handles a UTC timing load for a DashSource. IsoTimeParser turns the first line of the response
 * into epoch milliseconds, and UtcTimingCallback turns that into the source's realtimeOffsetMs
 * before calling processManifest(true) to schedule a live reload. An error reports a loadError
 * event and hands off to onUtcTimingError. A cancel goes through handleLoadCanceled, which only
 * reports it.
 */
package dash

import android.net.Uri
import androidx.media3.exoplayer.upstream.ParsingLoadable
import loadinfo.LoadInfo
import mediautil.MediaUtils
import upstream.ErrorAction
import upstream.LoadCallback
import upstream.LoadTask
import upstream.ParsingTask
import upstream.TaskLoader
import java.io.IOException
import java.io.InputStream

/** Reads the server time (ms since the epoch) an http-iso UTC timing url answers with. */
class IsoTimeParser : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long =
        MediaUtils.parseXsDateTime(inputStream.bufferedReader().readLine() ?: "")
}

/** Sets the source's clock offset from the server time a timing load read; a failed load falls back to the device clock. */
class UtcTimingCallback(private val source: DashSource) : LoadCallback {
    override fun onLoadCompleted(task: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val timing = task as ParsingTask
        source.events.loadCompleted(LoadInfo(timing.taskId, timing.dataSpec, elapsedRealtimeMs), timing.type)
        // Server epoch time minus elapsedRealtime at completion; e.g. a server time of 10,000,000
        // at elapsed 4,000 gives 9,996,000.
        source.realtimeOffsetMs = timing.result as Long - elapsedRealtimeMs
        source.processManifest(true)
    }

    override fun onLoadCanceled(task: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) =
        source.handleLoadCanceled(task as ParsingTask, elapsedRealtimeMs, loadDurationMs)

    override fun onLoadError(task: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, e: IOException, errorCount: Int): ErrorAction {
        val timing = task as ParsingTask
        source.events.loadError(LoadInfo(timing.taskId, timing.dataSpec, elapsedRealtimeMs), timing.type, e, true)
        source.onUtcTimingError(e)
        // No retry is asked for, since onUtcTimingError has already set the device-clock offset
        // and scheduled the refresh.
        return TaskLoader.FATAL_NO_RETRY
    }
}
