/*
 * Static helpers for user messages. One shows a short toast. The other shows a modal dialog that
 * cannot be cancelled, so back presses and outside taps are ignored and the OK button is the only
 * way to close it.
 */
package alerts

import android.app.Activity
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

object ErrorToast {
    @JvmStatic
    fun show(activity: Activity, message: String) = Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

object MessageDialog {
    /** A title, a message and one OK button that runs [action]. */
    @JvmStatic
    fun show(activity: Activity, title: String, message: String, action: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton(android.R.string.ok, action).show()
    }
}
