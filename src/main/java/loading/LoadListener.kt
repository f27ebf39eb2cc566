package loading

import app.models.ResultItem

/** Callback of the search request. */
interface LoadListener {
    fun onStart()
    fun onResultsLoaded(total: String, status: String, message: String, results: ArrayList<ResultItem>)
}
