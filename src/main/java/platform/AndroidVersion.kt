/*
 * SDK_INT is read once when the object loads, and format always uses Locale.US, so digits and
 * decimal points do not change with the device locale.
 */
package platform

import android.os.Build
import java.util.Locale

object AndroidVersion {
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT

    /** Formats the same on every device, whatever its locale. */
    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)
}
