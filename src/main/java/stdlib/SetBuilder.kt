package stdlib

/** A set being built, in insertion order. */
class SetBuilder : LinkedHashSet<Any?>()
