/*
 * A marker interface for storage managers, plus a fixed fallback label for creators that are not
 * known.
 */
package storage

/** Makes the caches and lazy values of a component. */
interface StorageManager

object StorageDefaults {
    @JvmField val label = "<unknown creating class>"
}
