package listeners

import items.PostItem

/** Callback of a paged list request. */
interface ListStatusListener {
    fun onStart()
    fun onListResult(success: String, status: String, message: String, list: ArrayList<PostItem>)
}
