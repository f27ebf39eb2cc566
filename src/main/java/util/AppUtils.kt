/*
 * Shows short toasts; the two methods differ only in needing an activity or any context.
 */
package util

import android.app.Activity
import android.content.Context
import android.widget.Toast

object AppUtils {
    @JvmStatic
    fun showError(activity: Activity, message: String) = Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
