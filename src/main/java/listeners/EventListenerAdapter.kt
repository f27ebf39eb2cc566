/*
 * Forwards event names to target, which is cast to ValueProvider on every call; a null or other
 * target throws.
 */
package listeners

import deferred.ValueProvider

/** Kind 14: passes each analytics event name on to the subscriber in target. */
class EventListenerAdapter(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var target: Any? = null

    fun onEvent(name: String) = (target as ValueProvider).onNext(name)
}
