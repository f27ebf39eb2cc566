// Stands in for Material's carousel layout manager (absent from the Material version built here).
package com.google.android.material.carousel

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays out no children, unlike Material's carousel.
 */
class CarouselLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    // Keylines depend on the item size, so they are worked out again on the next layout pass.
    fun refreshKeylineState() = requestLayout()
}
