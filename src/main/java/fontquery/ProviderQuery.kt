/*
 * A content-provider query that returns a cursor or null, plus a close call.
 */
package fontquery

import android.database.Cursor
import android.net.Uri

interface ProviderQuery {
    fun query(uri: Uri, projection: Array<out String?>?, selectionArgs: Array<out String?>?): Cursor?
    fun close()
}
