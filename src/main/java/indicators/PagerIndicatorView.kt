/*
 * A view that keeps indicator params; setting them calls invalidate, so the view redraws in the
 * new style.
 */
package indicators

import android.content.Context
import android.view.View
import indicatorstyle.IndicatorParams

class PagerIndicatorView(context: Context) : View(context) {
    @JvmField
    var style: IndicatorParams? = null

    fun setStyle(params: IndicatorParams) {
        style = params
        invalidate()
    }
}
