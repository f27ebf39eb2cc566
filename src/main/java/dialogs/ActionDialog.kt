/*
 * Owns a ProgressDialog on the same activity; onRequestDone dismisses it before the dialog itself,
 * so both close together.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog

/** A dialog on a details screen that sends a request; progress shows while it runs. */
class ActionDialog(@JvmField val activity: Activity) : Dialog(activity) {
    @JvmField val progressDialog = ProgressDialog(activity)

    fun onRequestDone() {
        progressDialog.dismiss()
        dismiss()
    }
}
