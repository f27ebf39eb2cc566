/*
 * Hands window insets to a view through ViewCompat's dispatch, taking the compat insets wrapper.
 */
package viewcompat

import android.view.View
import androidx.core.view.ViewCompat

object InsetsHelper {
    @JvmStatic
    fun dispatchApplyWindowInsets(view: View, insets: WindowInsetsCompat) {
        ViewCompat.dispatchApplyWindowInsets(view, insets)
    }
}
