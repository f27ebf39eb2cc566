/*
 * A result callback for requests whose reply carries only the success, status and message strings.
 */
package app.listeners;

public interface ResponseListener extends StatusListener {
    void onServerResponse(String success, String status, String message);
}
