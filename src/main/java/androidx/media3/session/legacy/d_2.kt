/*
 * Abstract base for a call that takes a token. Its companion holds static helpers that share no
 * state.
 */
package androidx.media3.session.legacy

import android.util.DisplayMetrics
import android.util.TypedValue
import divmodel.FixedSize
import divmodel.ShadowSpec
import divmodel.SizeUnit
import fonts.FontWeight
import expressions.Expr
import expressions.ExprResolver
import indicatorstyle.RoundedRectShape
import indicatorstyle.RoundedRectSize
import com.google.android.gms.tasks.Task

/** A call run with a reCAPTCHA token; static helpers: indicator shapes, fixed sizes in pixels, font weights. */
abstract class d_2 {
    abstract fun Q0(token: String): Task<*>

    companion object {
        // Scales width, height, corner and stroke width by scale but leaves both colors as given;
        // a null stroke width stays null.
        @JvmStatic
        fun E(color: Int, width: Float, height: Float, corner: Float, scale: Float, strokeWidth: Float?, strokeColor: Int?) =
            RoundedRectShape(color, RoundedRectSize(width * scale, height * scale, corner * scale), strokeWidth?.times(scale), strokeColor)

        @JvmStatic
        fun K0(size: Any, metrics: DisplayMetrics, resolver: ExprResolver): Float {
            // Any size that is not a FixedSize throws ClassCastException.
            val fixed = size as FixedSize
            val value = (fixed.value.evaluate(resolver) as Number).toFloat()
            // A missing unit falls back to dp. For example, a value of 16 with no unit at density
            // 2 gives 32 pixels.
            val unit = when (fixed.unit?.evaluate(resolver) as SizeUnit?) {
                SizeUnit.SP -> TypedValue.COMPLEX_UNIT_SP
                SizeUnit.PX -> TypedValue.COMPLEX_UNIT_PX
                else -> TypedValue.COMPLEX_UNIT_DIP
            }
            return TypedValue.applyDimension(unit, value, metrics)
        }

        @JvmStatic
        fun I0(size: Any, metrics: DisplayMetrics, resolver: ExprResolver): Float = K0(size, metrics, resolver)

        // An explicit value wins over the weight's own number, and 400 is the default when both
        // are null. For example, any weight with 600 gives 600, and null with null gives 400.
        @JvmStatic
        fun e0(weight: FontWeight?, value: Long?): Int = value?.toInt() ?: weight?.weight ?: 400

        /** A border is constantly empty when its shadow is a constant false and it has no custom shadow. */
        @JvmStatic
        fun i0(shadow: ShadowSpec): Boolean = shadow.customShadow == null && (shadow.enabled as? Expr.Const)?.value == false
    }
}
