/*
 * Named declarations whose toString is the name; a type parameter also keeps its position among
 * its owner's parameters, read through index, and mutable upper bounds that start empty.
 */
package typeerasure

/** A class declaration. */
open class ClassDeclaration(@JvmField val name: String) {
    override fun toString() = name
}

/** A type parameter: its index among its owner's parameters and its upper bounds. */
open class TypeParameterDeclaration(@JvmField val name: String, private val index: Int) {
    @JvmField
    var upperBounds: List<KotlinType> = emptyList()

    fun index(): Int = index

    override fun toString() = name
}
