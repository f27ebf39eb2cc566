package stdlib

/** A computed value, or the failure made of what it threw; b holds either. */
class Outcome(@JvmField val b: Any?)
