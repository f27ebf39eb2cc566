package types

/** A type as named in metadata. */
open class TypeRef(@JvmField val name: String)
