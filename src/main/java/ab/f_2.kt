package ab

/** The substitution that turns type parameters into their raw erasure. */
class f_2
