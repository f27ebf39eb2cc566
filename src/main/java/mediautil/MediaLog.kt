/*
 * Thin wrappers over android.util.Log, another name for media3's Util, and the platform SDK level
 * with a lookup from track type number to name.
 */
package mediautil

import android.os.Build
import android.util.Log

object MediaLog {
    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}

typealias MediaUtils = androidx.media3.common.util.Util

object PlatformUtil {
    @JvmField val SDK_INT = Build.VERSION.SDK_INT

    @JvmStatic
    fun getTrackTypeString(trackType: Int) = when (trackType) {
        1 -> "audio"
        2 -> "video"
        3 -> "text"
        4 -> "image"
        5 -> "metadata"
        else -> "?"
    }
}
