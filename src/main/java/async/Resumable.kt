package async

/** A waiting continuation: resumed with a value, or with a failure from r_2.y. */
fun interface Resumable {
    fun resumeWith(result: Any?)
}
