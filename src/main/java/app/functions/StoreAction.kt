/*
 * invoke only queues one StorageOperation per item; each write happens later, when the list's
 * operations are applied.
 */
package app.functions

import app.db.StorageHelper
import app.records.Record
import app.storage.StorageOperation

/** Kind 27 writes each record as JSON text under its id. */
class StoreAction(@JvmField val kind: Int, @JvmField val helper: StorageHelper, @JvmField val items: List<*>) {
    fun invoke(operations: MutableList<StorageOperation>) {
        for (item in items) {
            // Each item must be a Record, or the cast throws.
            val record = item as Record
            operations.add(StorageOperation { it[record.getId()] = record.getData().toString() })
        }
    }
}
