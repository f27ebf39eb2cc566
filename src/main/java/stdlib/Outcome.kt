package stdlib

/** A computed value, or the failure made of what it threw; [value] holds either. */
class Outcome(@JvmField val value: Any?)
