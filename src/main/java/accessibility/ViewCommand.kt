/*
 * Functional interface for one action on a view that returns a Boolean result.
 */
package accessibility

import android.view.View

fun interface ViewCommand {
    fun perform(view: View): Boolean
}
