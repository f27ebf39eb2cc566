/*
 * Receives a verification outcome as three strings: success, status and message.
 */
package verify;

public interface VerifyListener {
    void onResult(String success, String status, String message);
}
