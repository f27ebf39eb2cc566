/*
 * Wraps a context with a deleted flag; once the flag is set, ensureNotDeleted throws
 * IllegalStateException.
 */
package firebaseapps

import android.content.Context

/** A configured app instance; unusable once deleted. */
class AppInstance(@JvmField val context: Context) {
    @JvmField
    var deleted = false

    fun ensureNotDeleted() {
        check(!deleted) { "FirebaseApp was deleted" }
    }
}
