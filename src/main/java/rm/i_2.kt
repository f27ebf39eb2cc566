package rm

/** A set being built, in insertion order. */
class i_2 : LinkedHashSet<Any?>()
