/*
 * Forwards the ad manager's completion callback, with the same position and type, to
 * onItemSelected.
 */
package listeners;

import callback.AdSelectionListener;

// A list's tap handler; once the ad manager is done with a tap, the item opens.
public interface SelectionListener extends AdSelectionListener {
    void onItemSelected(int position, String type);

    @Override
    default void onAdComplete(int position, String type) {
        onItemSelected(position, type);
    }
}
