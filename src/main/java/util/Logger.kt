/*
 * Sends an error message with its throwable to the platform log.
 */
package util

import android.util.Log

object Logger {
    @JvmStatic
    fun error(tag: String, message: String, t: Throwable) {
        Log.e(tag, message, t)
    }
}
