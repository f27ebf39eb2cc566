/*
 * A single-method interface, so a Kotlin lambda can implement resumeWith.
 */
package async

/** A waiting continuation: resumed with a value, or with a failure from Failures.failure. */
fun interface Resumable {
    fun resumeWith(result: Any?)
}
