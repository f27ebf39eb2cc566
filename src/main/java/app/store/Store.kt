/*
 * ValueStore keeps records in a HashMap keyed by id alongside its database. collectErrors wraps
 * exceptions for display.
 */
package app.store

import app.db.StorageHelper
import app.records.Record

class StoreError(@JvmField val cause: Exception) {
    override fun toString() = "Store error: ${cause.message}"
}

class StoreDatabase(@JvmField val helper: StorageHelper)

/** Stored values: records cached in memory and written to the database. */
class ValueStore(@JvmField val database: StoreDatabase) {
    @JvmField val cache = HashMap<String, Record>()

    companion object {
        // Returns one StoreError per exception, in order. toString shows the cause's message, or
        // "null" when there is none.
        @JvmStatic
        fun collectErrors(errors: List<Exception>) = errors.map { StoreError(it) }
    }
}
