/*
 * Forwards the ad manager's completion callback, with the same position and type, to onItemClick.
 */
package interfaces;

import callback.AdSelectionListener;

// A grid's tap handler; once the ad manager is done with a tap, the item opens.
public interface SelectionListener extends AdSelectionListener {
    void onItemClick(int position, String type);

    @Override
    default void onAdComplete(int position, String type) {
        onItemClick(position, type);
    }
}
