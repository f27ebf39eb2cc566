/*
 * Walks a view tree recursively, calling the visitor on each view before its children, taken in
 * index order; plain views end the recursion.
 */
package viewtools

import android.view.View
import android.view.ViewGroup

fun interface ViewVisitor {
    fun visit(view: View)
}

object ViewVisitors {
    /** Visits view, then every descendant, depth first. */
    @JvmStatic
    fun visit(visitor: ViewVisitor, view: View) {
        visitor.visit(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) visit(visitor, view.getChildAt(i))
    }
}
