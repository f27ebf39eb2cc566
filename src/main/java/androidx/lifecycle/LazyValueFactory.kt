/*
 * Zero-argument factory whose kind picks what it builds. Each call makes a new value, and kinds
 * other than 22 and 26 throw z_2 of kind 7.
 */
package androidx.lifecycle

import androidx.fragment.app.z_2
import typeerasure.ErrorType

/** Value maker chosen by [kind]; 26 opens the stored-values store over a config source's table, 22 makes the error type for an upper bound that could not be erased. */
class LazyValueFactory(@JvmField val outer: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        22 -> ErrorType("Can't compute erased upper bound of type parameter")
        // For kind 26, outer must be a ConfigSource, or the cast throws.
        26 -> app.store.ValueStore(app.store.StoreDatabase(app.db.StorageHelper(
            app.storage.StorageExecutor((outer as app.sources.ConfigSource).table))))
        else -> throw z_2(7)
    }
}
