/*
 * Callbacks a row raises, each given only that row's adapter position.
 */
package credits;

// Taps on a post-list row: a click opens through the credit gate, a selection through the interstitial.
public interface ItemClickListener {
    void onItemClick(int position);

    void onItemSelected(int position);
}
