/*
 * Watches scrolling of the live search grid and shows or hides the fragment's floating button.
 */
package app.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LiveScrollListener extends RecyclerView.OnScrollListener {

    public final LiveSearchFragment fragment;

    public LiveScrollListener(LiveSearchFragment fragment) {
        this.fragment = fragment;
    }

    // Toggles the floating button depending on how far the list is scrolled
    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LiveSearchFragment searchFragment = fragment;
        // Example: a first visible position of 7 shows the button, 6 or less hides it; show or
        // hide is called on every scroll event, not only on a change.
        if (searchFragment.layoutManager.findFirstVisibleItemPosition() > 6) {
            searchFragment.fab.show();
        } else {
            searchFragment.fab.hide();
        }
    }
}
