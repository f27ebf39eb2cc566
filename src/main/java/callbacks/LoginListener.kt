/*
 * Passes a login answer as six strings; success and status arrive as text, not as flags or
 * numbers.
 */
package callbacks

// onStart comes from the request task's StatusListener.
interface LoginListener : app.listeners.StatusListener {
    fun onLoginResult(success: String, status: String, message: String, userId: String, userName: String, email: String)
}
