/*
 * Holds the inset sizes plus flags that choose which system window insets become padding or
 * margins. updatePeekHeight sets the current peek height again without animation, so the sheet
 * lays out afresh.
 */
package app.shared

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior that follows window insets: its flags pick the padding and margins set
 * from them.
 */
class SheetBehavior : BottomSheetBehavior<View>() {
    /**
     * Public fields with no change hooks: they all start at zero or false, and setting them does
     * not by itself trigger a layout pass.
     */
    @JvmField var insetTop = 0
    @JvmField var insetBottom = 0
    @JvmField var gestureInsetBottom = 0
    @JvmField var paddingBottomSystemWindowInsets = false
    @JvmField var paddingLeftSystemWindowInsets = false
    @JvmField var paddingRightSystemWindowInsets = false
    @JvmField var marginLeftSystemWindowInsets = false
    @JvmField var marginRightSystemWindowInsets = false
    @JvmField var marginTopSystemWindowInsets = false

    /** Lays the peek height out again for the new insets. */
    fun updatePeekHeight() = setPeekHeight(peekHeight, false)
}
