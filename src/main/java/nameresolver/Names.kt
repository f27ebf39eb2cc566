/*
 * Holds a metadata file's string table and qualified-name table as lists; QualifiedName entries
 * point into them by index, and their Kind says what the name is.
 */
package nameresolver

/** The strings of a metadata file. */
class StringTable(@JvmField val strings: List<*>)

/** The qualified names of a metadata file. */
class QualifiedNameTable(@JvmField val names: List<*>)

/** A qualified name: short name string f, parent d (-1 for none) and its kind g. */
class QualifiedName(@JvmField val f: Int, @JvmField val d: Int, @JvmField val g: Kind?) {
    enum class Kind { CLASS, PACKAGE, LOCAL }
}
