/*
 * Keeps a reference to one EditText for helper code to use.
 */
package support

import android.widget.EditText

class EditTextHelper(@JvmField val editText: EditText)
