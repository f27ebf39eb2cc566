/*
 * Logs the exception at error level with its stack trace, under the ErrorReporter tag.
 */
package logging

import android.util.Log

object ErrorReporter {
    @JvmStatic
    fun report(e: Exception) {
        Log.e("ErrorReporter", e.toString(), e)
    }
}
