/*
 * Shows the activity's floating button once the grid has scrolled past its first seven positions,
 * and hides it otherwise, checking on every scroll event.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import nemosofts.online.live.activity.PostIDActivity;

public final class PostIdScrollListener extends RecyclerView.OnScrollListener {

    public final PostIDActivity activity;

    public PostIdScrollListener(PostIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The button shows from first visible position 7 on; at 6 or below it hides.
        if (activity.gridLayoutManager.findFirstVisibleItemPosition() > 6) {
            activity.fab.show();
        } else {
            activity.fab.hide();
        }
    }

}
