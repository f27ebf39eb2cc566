/*
 * A frame layout keeping the visitor it was built with, readable through the field or its getter
 * method.
 */
package widgets

import android.content.Context
import android.widget.FrameLayout
import viewtools.ViewVisitor

class ReleasableContainer(context: Context, @JvmField val releaseViewVisitor: ViewVisitor) : FrameLayout(context) {
    fun `getReleaseViewVisitor$div_release`(): ViewVisitor = releaseViewVisitor
}
