/*
 * Kotlin's lazy runs the map function once, under a lock, even when several threads read it;
 * toString prints "package" and the name.
 */
package reflectpackage

/** A package's compiled classes, by class name, read on first use. */
class PackageFragment(@JvmField val fqName: String, classes: () -> Map<String, Any?>) {
    @JvmField val binaryClasses = lazy(classes)

    override fun toString() = "package $fqName"
}
