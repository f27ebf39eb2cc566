/*
 * A flexible type has both bounds star-projected and rebuilt, and each bound must be simple or the
 * cast throws; a simple type with no arguments comes back unchanged, otherwise every constructor
 * parameter becomes a star argument; any other input gives null.
 */
package typeerasure

object StarProjections {
    /** The type with every argument replaced by a star. */
    @JvmStatic
    fun replaceArgumentsWithStarProjections(type: Any): UnwrappedType? = when (type) {
        is FlexibleType -> TypeFactory.flexibleType(replaceArgumentsWithStarProjections(type.c) as SimpleType, replaceArgumentsWithStarProjections(type.d) as SimpleType)
        is SimpleType -> if (type.o().isEmpty()) type else TypeReplacement.replace(type, type.w().parameters.map { StarProjection(it) }, null, 0)
        else -> null
    }
}
