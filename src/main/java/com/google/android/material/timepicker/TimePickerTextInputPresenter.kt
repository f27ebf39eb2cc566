package com.google.android.material.timepicker

import android.widget.TextView

/** Time picker text input: m shows the hour and minute in their fields. */
class TimePickerTextInputPresenter(@JvmField val hour: TextView, @JvmField val minute: TextView) {
    @JvmField var h = 0
    @JvmField var min = 0

    fun m() {
        hour.text = "%02d".format(h)
        minute.text = "%02d".format(min)
    }
}
