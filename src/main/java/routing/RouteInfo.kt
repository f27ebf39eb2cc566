/*
 * Holds media-route records: a RouteInfo names its provider and ids, and later receives its
 * provider's RouteDescriptor and its member routes. updateDynamicState copies the given list, so
 * later changes to the caller's list don't reach memberRoutes.
 */
package routing

/** A route's controller, created by its provider. */
class RouteController

/** A route as a provider describes it. */
class RouteDescriptor(private val id: String, @JvmField val name: String) {
    fun getId() = id
}

/** A media route known to the router. */
class RouteInfo(@JvmField val provider: Any?, @JvmField val descriptorId: String, @JvmField val uniqueId: String) {
    @JvmField var descriptor: RouteDescriptor? = null
    @JvmField var memberRoutes: List<Any?> = emptyList()

    fun updateDescriptor(d: RouteDescriptor) {
        descriptor = d
    }

    fun updateDynamicState(routes: ArrayList<Any?>) {
        memberRoutes = ArrayList(routes)
    }
}

/** A discovery request; an active one scans actively. */
class RouteSettings(@JvmField val active: Boolean)

/** A connection route of the HTTP client. */
class ConnectionRoute(@JvmField val host: String, @JvmField val port: Int)
