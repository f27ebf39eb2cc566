/*
 * Shows two platform dialogs. One is an alert with a title, a message and an OK button that runs
 * the caller's action, and back presses or outside taps cannot dismiss it. The other is an error
 * whose OK only closes it.
 */
package uihelpers

import android.app.Activity
import android.app.AlertDialog
import dialogactions.DialogAction

object AlertHelper {
    @JvmStatic
    fun showAlert(activity: Activity, title: String, message: String, action: DialogAction) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, action).setCancelable(false).show()
    }
}

object ErrorHelper {
    @JvmStatic
    fun showError(activity: Activity, message: String) {
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
