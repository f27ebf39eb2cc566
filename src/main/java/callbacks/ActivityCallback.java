/*
 * Carries only its kind, fixed once by the constructor.
 */
package callbacks;

// Kind-switched callback; the app-open listeners get kind 0.
public class ActivityCallback {
    public final int kind;

    public ActivityCallback(int kind) {
        this.kind = kind;
    }
}
