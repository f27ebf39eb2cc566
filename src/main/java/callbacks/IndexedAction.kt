/*
 * Every button of a dialog using this action dismisses it, whatever the kind or the button
 * pressed.
 */
package callbacks

import android.content.DialogInterface

/** A dialog button action; kind 29 (unauthorized access) only closes the dialog. */
class IndexedAction(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
