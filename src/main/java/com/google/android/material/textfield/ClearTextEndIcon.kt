package com.google.android.material.textfield

/** Clear-text end icon: t shows or hides the icon. */
class ClearTextEndIcon(@JvmField val layout: TextInputLayout) {
    fun t(show: Boolean) {
        layout.isEndIconVisible = show
    }
}
