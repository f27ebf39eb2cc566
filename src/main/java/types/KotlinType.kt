/*
 * A second, simpler type model. Constructors carry a name, parameters, supertypes and a declaring
 * class set after construction, and types add arguments and a nullability mark. Projections are
 * either typed, with a variance code, or star, and forParameter always gives a star for the
 * parameter without reading the attributes.
 */
package types

import descriptorimpl.ClassDescriptorBase
import descriptors.TypeParameter

/** A type's constructor: its class name, parameters, supertypes and declaring class. */
class TypeConstructor(
    @JvmField val name: String,
    @JvmField val parameters: List<Any?> = emptyList(),
    @JvmField val supertypes: Collection<Any?> = emptyList(),
) {
    @JvmField var declaration: ClassDescriptorBase? = null
}

/** A type: a constructor with arguments, maybe nullable. */
open class KotlinType(
    @JvmField val `constructor`: TypeConstructor,
    @JvmField val arguments: List<KotlinType> = emptyList(),
    @JvmField val isMarkedNullable: Boolean = false,
) {
    /**
     * E.g. kotlin.collections.List with argument kotlin.String, marked nullable, prints
     * List<String>?.
     */
    override fun toString() = `constructor`.name.substringAfterLast('.') +
        (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) + if (isMarkedNullable) "?" else ""
}

/** A type argument; variance 1 is invariant, 2 in, 3 out. */
interface Projection

class TypedProjection(@JvmField val variance: Int, @JvmField val type: KotlinType) : Projection

class StarProjection(@JvmField val parameter: TypeParameter) : Projection

object Projections {
    @JvmStatic
    fun forParameter(typeParameter: TypeParameter, attr: attributes.TypeAttributes): Projection = StarProjection(typeParameter)
}
