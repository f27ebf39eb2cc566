/*
 * A status listener whose registration result adds the new user's id, name and email.
 */
package listeners;

public interface SignUpListener extends app.listeners.StatusListener {
    void onRegisterEnd(String success, String status, String message, String userId, String userName, String userEmail);
}
