/*
 * Callbacks to rewind a stream and get it again, or to release it.
 */
package stream

interface StreamListener {
    fun rewindAndGet(): Any
    fun cleanup()
}
