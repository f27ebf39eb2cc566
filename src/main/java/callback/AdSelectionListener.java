/*
 * One method carries the item position and a type string back to the waiting screen.
 */
package callback;

// Told when an interstitial is over, or none was shown, so the screen goes on with the item.
public interface AdSelectionListener {
    void onAdComplete(int position, String type);
}
