/*
 * Implementations add fragments to the given collection instead of returning one.
 */
package packages

// Gives the package fragments of a package name.
interface FragmentProvider {
    fun collectFragments(packageName: Any, into: MutableCollection<Any>)
}
