/*
 * Dialog button listener that closes the dialog whichever button was pressed.
 */
package app.actions

import android.content.DialogInterface

class OkClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
