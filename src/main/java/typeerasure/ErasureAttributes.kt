package typeerasure

/** Attributes of an erasure: e the type parameters already visited, f the default type. */
data class ErasureAttributes(@JvmField val e: Set<TypeParameterDeclaration>?, @JvmField val f: SimpleType?)
