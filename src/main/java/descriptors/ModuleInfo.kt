package descriptors

/** The module whose declarations annotations refer to. */
open class ModuleInfo(@JvmField val name: String)
