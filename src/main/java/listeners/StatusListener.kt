package listeners

/** Callback of a request that answers with a status and a message. */
interface StatusListener {
    fun onStart()
    fun onEnd(success: String, status: String, message: String)
}
