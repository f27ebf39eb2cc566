/*
 * Holds a pager indicator's settings as unevaluated Expr values. These cover the colors and sizes
 * of the active, inactive and smallest items, the animation, the item shapes and how the items are
 * placed. A size pairs a value with an optional unit expression. A shape wraps either a rounded
 * rectangle or a circle. Placement is either a default spacing or a stretch with a limit on
 * visible items. Nothing is computed here; each Expr gives its value only when evaluate is called
 * with a resolver.
 */
package divmodel

import expressions.Expr

enum class SizeUnit { DP, SP, PX }

enum class IndicatorAnimation { SCALE, WORM, SLIDER }

/** A size in [unit] (DP when absent). */
class FixedSize(@JvmField val value: Expr, @JvmField val unit: Expr? = null)

/**
 * Color, width and unit are each optional, and a null means that part is not given.
 */
class Stroke(@JvmField val color: Expr?, @JvmField val width: Expr?, @JvmField val unit: Expr? = null)

class RoundedRectModel(
    @JvmField val itemWidth: FixedSize,
    @JvmField val itemHeight: FixedSize,
    @JvmField val cornerRadius: FixedSize,
    @JvmField val backgroundColor: Expr? = null,
    @JvmField val stroke: Stroke? = null
)

class RoundedShapeModel(@JvmField val shape: RoundedRectModel)

class Circle(@JvmField val radius: FixedSize)

class CircleShapeModel(@JvmField val circle: Circle)

abstract class PlacementModel

class DefaultPlacementSpec(@JvmField val spaceBetweenCenters: Any)

class DefaultPlacementModel(@JvmField val spec: DefaultPlacementSpec) : PlacementModel()

class StretchPlacementSpec(@JvmField val itemSpacing: Any, @JvmField val maxVisibleItems: Expr)

class StretchPlacementModel(@JvmField val spec: StretchPlacementSpec) : PlacementModel()

class IndicatorModel(
    @JvmField val activeItemColor: Expr,
    @JvmField val inactiveItemColor: Expr,
    @JvmField val activeItemSize: Expr,
    @JvmField val minimumItemSize: Expr,
    @JvmField val animation: Expr,
    @JvmField val shape: Any,
    @JvmField val spaceBetweenCenters: Any,
    @JvmField val activeShape: RoundedRectModel? = null,
    @JvmField val inactiveShape: RoundedRectModel? = null,
    @JvmField val inactiveMinimumShape: RoundedRectModel? = null,
    @JvmField val itemsPlacement: PlacementModel? = null
)

/** The data a view is bound to. */
class LayoutData(@JvmField val logId: String)
