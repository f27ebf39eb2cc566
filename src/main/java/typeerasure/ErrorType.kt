package typeerasure

/** The type standing where a real one could not be worked out. */
class ErrorType(@JvmField val message: String) : SimpleType(TypeConstructor(message, emptyList()), emptyList())
