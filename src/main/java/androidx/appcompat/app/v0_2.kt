package androidx.appcompat.app

import android.view.Window

// The toolbar action bar: b wraps the activity's window callback, which gets its menu clicks.
class v0_2(@JvmField val b: WindowCallbackHolder) {
    class WindowCallbackHolder(@JvmField val b: Window.Callback)
}
