/*
 * Every body is empty, so an event with no override is simply ignored.
 */
package app.events

/** Player and loader events; a listener overrides only those it needs. */
interface EventHandler {
    fun onServerError() {}
    fun onEmpty() {}
    fun onReset() {}
    fun onError(finalAdUri: Int, message: String?) {}
}
