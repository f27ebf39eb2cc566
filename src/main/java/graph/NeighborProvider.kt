/*
 * Gives the nodes reachable in one step from the current node of a walk.
 */
package graph

/** The next nodes of a graph walk. */
interface NeighborProvider {
    fun getNeighbors(current: Any): Iterable<*>
}
