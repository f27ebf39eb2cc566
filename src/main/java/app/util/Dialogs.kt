/*
 * Thin static wrappers for Java callers: a short toast, and an error dialog shown through
 * MessageDialog with one click action.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast

object AppUtils {
    /**
     * Toast.LENGTH_SHORT fixes the duration; the context must be able to show a toast.
     */
    @JvmStatic
    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

object DialogHolder {
    @JvmStatic
    fun showErrorDialog(activity: Activity, title: String, message: String, action: DialogInterface.OnClickListener) =
        alerts.MessageDialog.show(activity, title, message, action)
}
