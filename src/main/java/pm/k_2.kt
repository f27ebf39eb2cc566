package pm

/** A computed value, or the failure made of what it threw; b holds either. */
class k_2(@JvmField val b: Any?)
