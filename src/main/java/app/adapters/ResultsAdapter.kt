/*
 * Search-results adapter that reuses the base grid. Taps call the selection listener with the
 * position and an empty type.
 */
package app.adapters

import adapters.AdLoadCallback
import android.app.Activity
import interfaces.SelectionListener
import app.models.ResultItem

/** Grid of search results. */
class ResultsAdapter(activity: Activity?, items: ArrayList<ResultItem?>, @JvmField val listener: SelectionListener) :
    AdLoadCallback(items, { listener.onItemClick(it, "") }) {
    fun hideLoader() = hideLoading()
}
