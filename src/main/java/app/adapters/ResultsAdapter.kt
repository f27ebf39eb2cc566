package app.adapters

import adapters.AdLoadCallback
import android.app.Activity
import app.home.feed.SearchAdapterListener
import app.models.ResultItem

/** Grid of search results. */
class ResultsAdapter(activity: Activity?, items: ArrayList<ResultItem?>, listener: SearchAdapterListener) :
    AdLoadCallback(items, listener::onItemClick) {
    fun hideLoader() = hideLoading()
}
