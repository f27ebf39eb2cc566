/*
 * Builds a media3 LoadEventInfo from a duration alone. It uses a new id, an empty Uri and headers,
 * zero bytes and the current elapsed-realtime clock.
 */
package loadinfo

import android.net.Uri
import android.os.SystemClock
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.LoadEventInfo

typealias LoadInfo = LoadEventInfo

/** A finished load known only by how long it took. */
fun LoadInfo(loadDurationMs: Long) = LoadEventInfo(
    LoadEventInfo.getNewId(), DataSpec(Uri.EMPTY), Uri.EMPTY, emptyMap(), SystemClock.elapsedRealtime(), loadDurationMs, 0
)
