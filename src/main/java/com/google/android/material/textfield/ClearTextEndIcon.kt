/*
 * Shows or hides the icon by setting its visibility directly, with no animation here.
 */
package com.google.android.material.textfield

/** Clear-text end icon: animateIcon shows or hides the icon. */
class ClearTextEndIcon(@JvmField val layout: TextInputLayout) {
    fun animateIcon(show: Boolean) {
        layout.isEndIconVisible = show
    }
}
