/*
 * A caller passes operations that each edit the shared map. run applies them in order and returns
 * every Exception caught, in the order they failed.
 */
package app.storage

/** One change to the table; throwing marks it failed. */
fun interface StorageOperation {
    fun apply(table: MutableMap<String, String>)
}

class StorageResult(@JvmField val errors: List<Exception>)

/** Runs operations on the table; a failed one is reported and the others still run. */
class StorageExecutor(@JvmField val table: MutableMap<String, String>) {
    /**
     * The loop holds the map's lock, so batches from other callers locking the same map do not
     * interleave. An operation that throws keeps any changes it made before failing.
     */
    fun run(mode: Int, vararg operations: StorageOperation): StorageResult {
        val errors = ArrayList<Exception>()
        synchronized(table) {
            for (op in operations) {
                try {
                    op.apply(table)
                } catch (e: Exception) {
                    errors.add(e)
                }
            }
        }
        return StorageResult(errors)
    }
}
