/*
 * An action applied to a view, returning a boolean outcome.
 */
package viewactions

import android.view.View

interface ViewAction {
    fun perform(view: View): Boolean
}
