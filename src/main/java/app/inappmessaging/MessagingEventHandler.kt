/*
 * Single-method callback that receives a set of event names.
 */
package app.inappmessaging

fun interface MessagingEventHandler {
    fun onEventNames(names: Set<*>)
}
