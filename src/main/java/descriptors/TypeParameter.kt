/*
 * Also gives ClassDescriptorBase the name ClassSymbol through a type alias.
 */
package descriptors

/** A type parameter; variance is 1 invariant, 2 in, 3 out. */
interface TypeParameter {
    fun variance(): Int
}

typealias ClassSymbol = descriptorimpl.ClassDescriptorBase
