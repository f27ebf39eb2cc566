package fontdata

/** A provided value of the generated component. */
class FontData(@JvmField val value: Any?)
