/*
 * Forwards the ad manager's completion callback, with the same position and type, to
 * onItemClicked.
 */
package itemclick;

import callback.AdSelectionListener;

// A grid's tap handler; once the ad manager is done with a tap, the item opens.
public interface OnItemClickListener extends AdSelectionListener {
    void onItemClicked(int position, String type);

    @Override
    default void onAdComplete(int position, String type) {
        onItemClicked(position, type);
    }
}
