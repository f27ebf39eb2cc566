/*
 * Writes debug messages to logcat under the CrashLog tag.
 */
package logging

import android.util.Log

object CrashLog {
    @JvmStatic
    fun debug(message: String) {
        Log.d("CrashLog", message)
    }
}
