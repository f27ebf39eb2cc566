package util

import android.app.Activity
import android.widget.Toast

object AppUtils {
    @JvmStatic
    fun showError(activity: Activity, message: String) = Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}
