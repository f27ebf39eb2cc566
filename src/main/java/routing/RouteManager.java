/*
 * Tracks the selected and requested route and hands out unique route ids. selectRoute writes its
 * selection into the manager passed in, which need not be this one, then copies the given routes
 * into the route's member list.
 */
package routing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** Keeps the selected and the requested media route. */
public class RouteManager {
    public RouteController requestedController;
    public RouteInfo requestedRoute;
    public RouteInfo selectedRoute;
    public RouteController selectedController;
    public int lastSelectReason;
    private final Set<String> uniqueIds = new HashSet<>();

    /** Provider and id make the unique id; a taken one gets a number. */
    public String assignUniqueId(Object provider, String id) {
        String base = provider + ":" + id;
        String uniqueId = base;
        // add returns false for a taken id, so the loop tries numbered forms: the first call for
        // provider P and id "a" gives "P:a", the next "P:a_2", then "P:a_3". Ids are never removed
        // from the set.
        for (int i = 2; !uniqueIds.add(uniqueId); i++) {
            uniqueId = base + "_" + i;
        }
        return uniqueId;
    }

    public void selectRoute(RouteManager manager, RouteInfo route, RouteController controller, int reason,
                            RouteInfo requested, ArrayList<Object> routes) {
        manager.selectedRoute = route;
        manager.selectedController = controller;
        manager.lastSelectReason = reason;
        route.updateDynamicState(routes);
    }

    public void updateRoute(RouteInfo route, RouteDescriptor descriptor) {
        route.updateDescriptor(descriptor);
    }
}
