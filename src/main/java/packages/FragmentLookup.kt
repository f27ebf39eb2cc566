/*
 * Gathers a package's fragments from a provider into a new list.
 */
package packages

object FragmentLookup {
    @JvmStatic
    fun collect(provider: FragmentProvider, packageName: Any): List<Any> =
        ArrayList<Any>().also { provider.collectFragments(packageName, it) }
}
