/*
 * Contract for querying a content provider, which may return null, and then closing it.
 */
package app.files

import android.database.Cursor
import android.net.Uri

interface ProviderQuery {
    fun queryProvider(uri: Uri, projection: Array<out String>?, selection: Array<out String>?): Cursor?
    fun close()
}
