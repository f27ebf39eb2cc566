package platform

import android.os.Build

object AndroidVersion {
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT
}
