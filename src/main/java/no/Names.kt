package no

/** The strings of a metadata file. */
class l0_2(@JvmField val c: List<*>)

/** The qualified names of a metadata file. */
class k0_2(@JvmField val c: List<*>)

/** A qualified name: short name string f, parent d (-1 for none) and its kind g. */
class j0_2(@JvmField val f: Int, @JvmField val d: Int, @JvmField val g: Kind?) {
    enum class Kind { CLASS, PACKAGE, LOCAL }
}
