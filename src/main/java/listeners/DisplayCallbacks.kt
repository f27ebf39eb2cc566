/*
 * A one-method callback told when an impression has been detected.
 */
package listeners

interface DisplayCallbacks {
    fun impressionDetected()
}
