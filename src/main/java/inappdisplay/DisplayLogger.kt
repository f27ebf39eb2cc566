/*
 * Logs info messages under one fixed log tag.
 */
package inappdisplay

import android.util.Log

object DisplayLogger {
    @JvmStatic
    fun info(msg: String) {
        Log.i("FIAM.Display", msg)
    }
}
