/*
 * Wraps the activity's window callback in a nested holder kept on the toolbar action bar.
 */
package androidx.appcompat.app

import android.view.Window

// The toolbar action bar: windowCallback wraps the activity's window callback, which gets its menu clicks.
class ToolbarActionBarCallback(@JvmField val windowCallback: WindowCallbackHolder) {
    class WindowCallbackHolder(@JvmField val wrapped: Window.Callback)
}
