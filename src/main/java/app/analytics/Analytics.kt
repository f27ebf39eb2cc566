/*
 * A mutable map of listeners keyed by origin, and a keyword-update callback.
 */
package app.analytics

/** Analytics connector: listeners registered by origin ("fiam" is in-app messaging). */
class AnalyticsHub {
    @JvmField val listeners = HashMap<String, Any?>()
}

interface EventsListener {
    fun onKeywordsUpdated(newKeywords: HashSet<*>?)
}
