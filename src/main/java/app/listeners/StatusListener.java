/*
 * Being the shared parent lets one request task hold any of the result listener types.
 */
package app.listeners;

// Every result listener of the request task: told on the main thread when the request starts.
public interface StatusListener {
    void onStart();
}
