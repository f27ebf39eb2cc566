/*
 * Exposes the device's API level as a static field for Java callers.
 */
package crypto

import android.os.Build

object BuildInfo {
    @JvmField
    val sdkInt = Build.VERSION.SDK_INT
}
