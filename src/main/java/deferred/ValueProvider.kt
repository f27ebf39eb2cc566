/*
 * Being a fun interface, it can be implemented by a Kotlin lambda taking a String.
 */
package deferred

/** Takes the values a source emits, one at a time. */
fun interface ValueProvider {
    fun onNext(value: String)
}
