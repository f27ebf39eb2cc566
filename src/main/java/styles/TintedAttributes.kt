/*
 * Wraps a TintTypedArray obtained from the context for the given attributes, with no default
 * style; recycle must be called once reading is done, and the array must not be read afterwards.
 */
package styles

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.TintTypedArray

// Theme attributes read with tinting.
class TintedAttributes private constructor(private val array: TintTypedArray) {
    fun resolveDrawable(index: Int): Drawable? = array.getDrawable(index)

    fun recycle() = array.recycle()

    companion object {
        @JvmStatic
        fun forAttributesNoStyle(set: AttributeSet?, context: Context, attrs: IntArray) =
            TintedAttributes(TintTypedArray.obtainStyledAttributes(context, set, attrs))
    }
}
