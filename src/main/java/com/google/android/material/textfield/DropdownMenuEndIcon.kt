/*
 * Drives the end icon of a text field with a dropdown; m is a plain flag.
 */
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

/** Dropdown end icon: t sets the icon's checked state, m marks the popup state as read. */
class DropdownMenuEndIcon(@JvmField val layout: TextInputLayout, @JvmField val h: AutoCompleteTextView) {
    @JvmField var m = false

    fun t(checked: Boolean) {
        // The icon is made checkable first, since a CheckableImageButton ignores setChecked while
        // it is not checkable.
        layout.setEndIconCheckable(true)
        // If the layout has no end icon view, the lookup gives null and nothing is checked.
        layout.endIconView()?.isChecked = checked
    }
}

private fun TextInputLayout.endIconView() =
    findViewById<com.google.android.material.internal.CheckableImageButton>(com.google.android.material.R.id.text_input_end_icon)
