/*
 * Scroll listener for paged grids that passes its fragment, grid layout manager and kind unchanged
 * to the shared paging listener.
 */
package actions;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import listener.PagingScrollListener;

public class PaginationListener extends PagingScrollListener {
    public PaginationListener(Fragment fragment, GridLayoutManager layoutManager, int kind) {
        super(fragment, layoutManager, kind);
    }
}
