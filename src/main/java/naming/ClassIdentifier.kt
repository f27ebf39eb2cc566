package naming

// A class by its package and its name inside the package.
class ClassIdentifier(@JvmField val packageName: String, @JvmField val className: String) {
    fun packageFqName(): Any = packageName
}
