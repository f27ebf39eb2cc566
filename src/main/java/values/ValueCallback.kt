/*
 * Callback handed one value at a time, which may be null.
 */
package values

interface ValueCallback {
    fun onValue(o: Any?)
}
