/*
 * A status listener that also receives a sign-in result as eight strings: the outcome, status and
 * message, then the user's fields.
 */
package signin;

import app.listeners.StatusListener;

public interface SignInListener extends StatusListener {
    void onSignInResult(String success, String status, String message, String userId, String userName,
                        String gender, String phone, String image);
}
