/*
 * A fun interface that takes a HashMap; handle simply calls onMap on the given handler.
 */
package handlers

/** Receives a map of values; handle passes it on. */
fun interface MapHandler {
    fun onMap(map: HashMap<*, *>)

    companion object {
        @JvmStatic
        fun handle(handler: MapHandler, map: HashMap<*, *>) = handler.onMap(map)
    }
}
