/*
 * Links the bridge to a connector that fans each event name out to its listeners, on the thread
 * that logs it.
 */
package crashreport

import listeners.EventListenerAdapter

/** Subscribes to the analytics connector's events; handle is the live registration. */
class AnalyticsBridge(@JvmField val connector: Connector) {
    @JvmField var handle: Any? = null

    /** Hands each logged event name to every registered listener; a registration closes to unregister. */
    class Connector {
        /**
         * Copy-on-write lets logEvent iterate while listeners are added or closed.
         */
        private val listeners = java.util.concurrent.CopyOnWriteArrayList<EventListenerAdapter>()

        fun registerListener(listener: EventListenerAdapter): java.io.Closeable {
            listeners.add(listener)
            // Closing removes one registration; a listener added twice still gets each event once
            // per remaining entry.
            return java.io.Closeable { listeners.remove(listener) }
        }

        fun logEvent(name: String) = listeners.forEach { it.onEvent(name) }
    }
}
