/*
 * On every scroll, this checks whether the grid's last item is on screen and whether the item
 * count has grown since the last request. If both hold, it casts the fragment to the class chosen
 * by kind and calls its page loader. The count check makes one item count lead to at most one
 * request. The fragment's own flags then decide whether a load really starts, and the listener
 * sets the fragment's loading flag just before calling it.
 */
package listener;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.LatestFragment;
import app.home.feed.RecentFragment;
import app.search.CategoriesFragment;
import app.search.LiveSearchFragment;

// Asks the screen (chosen by kind) for its next page once the grid shows its last row.
public class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final Fragment fragment;
    public final GridLayoutManager layoutManager;
    /**
     * kind decides which fragment class the fragment is cast to. A mismatch throws
     * ClassCastException at the first page request.
     */
    public final int kind;
    // Item count when the last page was asked for; the next one waits until that page arrived.
    private int requestedAt;

    public PagingScrollListener(Fragment fragment, GridLayoutManager layoutManager, int kind) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        // Example: with 20 items and requestedAt 0, showing position 19 passes the check, and
        // later scrolls return here until the count grows past 20. An empty grid (count 0) never
        // passes. When nothing is visible, findLastVisibleItemPosition gives -1.
        if (count <= requestedAt || layoutManager.findLastVisibleItemPosition() < count - 1) {
            return;
        }
        // This is set before the fragment's flags are checked, so a fragment that declines still
        // isn't asked again at this count.
        requestedAt = count;
        switch (kind) {
            case 4: {
                LatestFragment f = (LatestFragment) fragment;
                // Latest and recent load only while their loaded flag is false.
                if (!f.loaded) {
                    f.loading = true;
                    f.loadLatest();
                }
                break;
            }
            case 5: {
                RecentFragment f = (RecentFragment) fragment;
                if (!f.loaded) {
                    f.loading = true;
                    f.loadRecent();
                }
                break;
            }
            case 8: {
                CategoriesFragment f = (CategoriesFragment) fragment;
                // Here the check is the other way round: categories load only while hasMoreData is
                // true.
                if (f.hasMoreData) {
                    f.isLoading = true;
                    f.loadCategories();
                }
                break;
            }
            case 9: {
                LiveSearchFragment f = (LiveSearchFragment) fragment;
                // Live search is skipped while isRefreshing is set.
                if (!f.isRefreshing) {
                    f.isLoading = true;
                    f.loadLiveSearch();
                }
                break;
            }
            default:
                // The collection grid comes in one request.
                break;
        }
    }
}
