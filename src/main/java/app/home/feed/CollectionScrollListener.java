/*
 * Shows the fragment's floating button on each scroll once the first visible grid position passes
 * 6, that is at position 7 or later, and hides it otherwise.
 */
package app.home.feed;

import androidx.recyclerview.widget.RecyclerView;

public final class CollectionScrollListener extends RecyclerView.OnScrollListener {

    public final CollectionFragment fragment;

    public CollectionScrollListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.fragment.layoutManager.findFirstVisibleItemPosition() > 6){
            this.fragment.fab.show();
        }
        else {
            this.fragment.fab.hide();
        }
    }
}
