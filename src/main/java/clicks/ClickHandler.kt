/*
 * Every button dismisses the dialog; neither kind nor the button index changes what happens.
 */
package clicks

import android.content.DialogInterface

/** Button handler of the app's message dialogs (kind 29: the error dialog's OK). */
class ClickHandler(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
