package app.shared

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior that follows window insets: y inset top, x inset bottom, o gesture inset
 * bottom; q, r, s pad bottom, left, right and u, v, w set left, right, top margins from the insets.
 */
class SheetBehavior : BottomSheetBehavior<View>() {
    @JvmField var y = 0
    @JvmField var x = 0
    @JvmField var o = 0
    @JvmField var q = false
    @JvmField var r = false
    @JvmField var s = false
    @JvmField var u = false
    @JvmField var v = false
    @JvmField var w = false

    /** Lays the peek height out again for the new insets. */
    fun O() = setPeekHeight(peekHeight, false)
}
