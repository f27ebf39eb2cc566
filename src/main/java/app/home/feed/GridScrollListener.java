/*
 * On each scroll, shows the SearchFragment2 floating button when the first visible position is
 * above 6 and hides it when the grid is at or near the top.
 */
package app.home.feed;

import androidx.recyclerview.widget.RecyclerView;

public final class GridScrollListener extends RecyclerView.OnScrollListener {

    public final SearchFragment2 fragment;

    public GridScrollListener(SearchFragment2 fragment) {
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
