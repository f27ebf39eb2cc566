/*
 * A single callback for the moment a session becomes ready for use.
 */
package sessions

interface SessionListener {
    fun onSessionReady()
}
