/*
 * Receives one result of any type, which may be null.
 */
package results

interface ResultCallback {
    fun onResult(result: Any?)
}
