/*
 * Holds a renderer's lock and capabilities listener, plus a dialog-button listener that always
 * dismisses the dialog first.
 */
package engine

import android.content.DialogInterface
import tracks.CapabilitiesListener

abstract class RendererBase {
    @JvmField val lock = Any()
    @JvmField var capabilitiesListener: CapabilitiesListener? = null
}

/** A dialog button action; kind 21 closes the screen held by the owner's payload. */
class TaskRunnable(@JvmField val owner: Any, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // For kind 21, owner must be a MultiTypeHolder whose payload is an Activity, or the casts
        // throw ClassCastException; any other kind only dismisses.
        if (kind == 21) ((owner as app.ui.bridge.MultiTypeHolder).payload as android.app.Activity).finish()
    }
}
