/*
 * Adds a plain three-string result callback to the app's base status listener.
 */
package listeners;

public interface StatusListener extends app.listeners.StatusListener {
    void onResult(String success, String status, String message);
}
