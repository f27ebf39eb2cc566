/*
 * Loads a class by name without running its static initializers, giving null when it is absent.
 */
package classloading

object ClassLoading {
    @JvmStatic
    fun tryLoadClass(loader: ClassLoader, name: String): Class<*>? =
        try {
            Class.forName(name, false, loader)
        } catch (e: ClassNotFoundException) {
            null
        }
}
