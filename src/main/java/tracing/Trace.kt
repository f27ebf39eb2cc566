/*
 * begin opens a trace section named rpc, and reading impl closes the most recent open section on
 * the calling thread, so both must happen on the same thread.
 */
package tracing

/** Marks a traced task; reading impl ends the task begin() started. */
object Trace {
    @JvmStatic
    fun begin() = android.os.Trace.beginSection("rpc")

    val impl: Any?
        get() {
            android.os.Trace.endSection()
            return this
        }
}
