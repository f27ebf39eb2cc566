/*
 * Single-method producer of a result that may throw any exception.
 */
package work

/** Work whose result completes a task. */
fun interface ResultSource {
    @Throws(Exception::class)
    fun produce(): Any?
}
