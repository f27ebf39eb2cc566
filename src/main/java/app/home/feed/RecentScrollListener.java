/*
 * Shows the RecentFragment floating button whenever a scroll leaves the first visible position
 * above 6, and hides it at 6 or less.
 */
package app.home.feed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecentScrollListener extends RecyclerView.OnScrollListener {

    public final RecentFragment fragment;

    public RecentScrollListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.layoutManager.findFirstVisibleItemPosition() > 6) {
            fragment.fab.show();
        } else {
            fragment.fab.hide();
        }
    }
}
