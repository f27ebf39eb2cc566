/*
 * Writes the stored hour and minute into their fields, padded to two digits: 7 shows as "07", and
 * values above 99 keep all their digits.
 */
package com.google.android.material.timepicker

import android.widget.TextView

/** Time picker text input: invalidate shows the hour and minute in their fields. */
class TimePickerTextInputPresenter(@JvmField val hour: TextView, @JvmField val minute: TextView) {
    @JvmField var hourValue = 0
    @JvmField var minuteValue = 0

    fun invalidate() {
        hour.text = "%02d".format(hourValue)
        minute.text = "%02d".format(minuteValue)
    }
}
