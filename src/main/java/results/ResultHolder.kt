package results

/** A lookup result; kind 13 holds a found Kotlin class. */
class ResultHolder(@JvmField val value: Any, @JvmField val kind: Int)
