package typeerasure

/** The substitution that turns type parameters into their raw erasure. */
class RawSubstitution
