/*
 * A node of a singly linked queue: the event it carries and the next node, which is null at the
 * tail.
 */
package queueing

class QueuedTask(@JvmField val event: Any?) {
    @JvmField
    var next: QueuedTask? = null
}
