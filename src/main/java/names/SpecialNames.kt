/*
 * Holds "Companion", the default name of an unnamed Kotlin companion object.
 */
package names

object SpecialNames {
    @JvmField val DEFAULT_NAME_FOR_COMPANION_OBJECT = "Companion"
}
