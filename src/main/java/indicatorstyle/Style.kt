/*
 * Describes an indicator's resolved look with plain numbers: circle or rounded-rectangle shapes,
 * default or stretched item placement, and an animation code. Because these are data classes,
 * params with equal values compare equal.
 */
package indicatorstyle

import shapes.IndicatorShape

data class CircleSize(val radius: Float)

data class CircleShape(val color: Int, val size: CircleSize) : IndicatorShape()

data class RoundedRectSize(val width: Float, val height: Float, val cornerRadius: Float)

/**
 * The stroke width and stroke color are each optional.
 */
data class RoundedRectShape(val color: Int, val size: RoundedRectSize, val strokeWidth: Float?, val strokeColor: Int?) :
    IndicatorShape()

abstract class ItemPlacement

data class DefaultPlacement(val spacing: Float) : ItemPlacement()

data class StretchPlacement(val spacing: Float, val maxVisible: Int) : ItemPlacement()

/** Animation 1 scale, 2 worm, 3 slider. */
data class IndicatorParams(
    val animation: Int,
    val active: IndicatorShape,
    val inactive: IndicatorShape?,
    val minimum: IndicatorShape,
    val placement: ItemPlacement
)
