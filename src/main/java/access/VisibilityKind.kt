package access

/** A declaration's visibility (public, private...). */
class VisibilityKind(@JvmField val name: String)
