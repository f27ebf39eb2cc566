/*
 * Every click dismisses the dialog, whatever its kind or the button pressed.
 */
package dialogactions

import android.content.DialogInterface

/** Dialog button action chosen by [kind]; 29 closes the dialog. */
class DialogAction(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
