/*
 * Aliases the compat node info type and declares a view action that returns a Boolean.
 */
package accessibility

import android.view.View

typealias NodeInfo = androidx.core.view.accessibility.AccessibilityNodeInfoCompat

interface ViewListener {
    fun perform(view: View): Boolean
}
