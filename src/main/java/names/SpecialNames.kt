package names

object SpecialNames {
    @JvmField val NO_NAME_PROVIDED = "<no name provided>"
}
