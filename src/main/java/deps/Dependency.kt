package deps

/** A component's dependency on another. */
class Dependency(@JvmField val type: Class<*>)
