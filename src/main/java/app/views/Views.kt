/*
 * ViewEntry supplies a View on demand; a registry stores entries by tag along with an index.
 */
package app.views

import android.view.View

fun interface ViewEntry {
    fun getView(): View
}

interface ViewRegistry {
    fun getViewByTag(tag: String): View
    fun putView(tag: String, view: ViewEntry, index: Int)
}
