package com.google.android.material.internal

import android.view.View
import androidx.core.view.ViewCompat

object y_2 {
    @JvmStatic
    fun e(view: View): Boolean = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
}
