/*
 * actionHandler starts null and is untyped, so readers must check it and cast it.
 */
package binding

import android.content.Context
import android.widget.FrameLayout

/** The root view of a layout built from JSON; it may carry its own action handler. */
class DivView(context: Context) : FrameLayout(context) {
    @JvmField var actionHandler: Any? = null
}
