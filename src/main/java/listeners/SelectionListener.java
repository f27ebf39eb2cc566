package listeners;

import callback.AdSelectionListener;

// Once the ad manager is done with a selection, the item opens.
public interface SelectionListener extends AdSelectionListener {
    void onItemSelected(int position, String type);

    @Override
    default void onAdComplete(int position, String type) {
        onItemSelected(position, type);
    }
}
