/*
 * FqName treats an empty string as the root package. ClassIdentifier keeps its package and class
 * names as strings and wraps them in a new FqName on each call.
 */
package naming

/** A dotted name; the root package has an empty one. */
class FqName(private val value: String) {
    fun asString() = value
    fun isRoot() = value.isEmpty()
    override fun toString() = value
}

// A class by its package and its name inside the package.
class ClassIdentifier(@JvmField val packageName: String, @JvmField val className: String) {
    fun packageFqName(): Any = packageName

    fun getPackageName() = FqName(packageName)

    fun getRelativeClassName() = FqName(className)
}
