/*
 * On submit, the query is stored in the shared AppConfig.searchText, and the fragment's list is
 * cleared and loaded again: search() for a SearchFragment, and page one of loadCategories() for
 * any other fragment. As a ListStatusListener it serves only a LiveSearchFragment. onStart shows
 * the progress bar before the first page, and onListResult appends each page, moves the page
 * number and picks the empty-view message.
 */
package query;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;

import adapters.AdLoadCallback;
import app.items.EpisodeItem;
import app.search.CategoriesFragment;
import app.search.LiveSearchFragment;
import app.search.LiveSearchItemListener;
import app.search.SearchFragment;
import config.AppConfig;
import listeners.ListStatusListener;

// The search and category screens' search box: asks again for the typed text. For the live search
// screen it takes the pages of live results.
public class SearchQueryListener implements SearchView.OnQueryTextListener, ListStatusListener {
    public final Fragment fragment;

    public SearchQueryListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only spaces are encoded: "live news" becomes "live%20news".
        AppConfig.searchText = query.replace(" ", "%20");
        if (fragment instanceof SearchFragment) {
            ((SearchFragment) fragment).items.clear();
            ((SearchFragment) fragment).search();
        } else {
            // Any fragment that is not a SearchFragment is cast here, so it must be a
            // CategoriesFragment.
            CategoriesFragment f = (CategoriesFragment) fragment;
            f.items.clear();
            f.page = 1;
            f.loadCategories();
        }
        // Returning false leaves the SearchView free to run its own default submit action too.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onStart() {
        LiveSearchFragment f = (LiveSearchFragment) fragment;
        // Only while nothing is listed does the spinner replace the empty layout; later pages
        // leave both views as they are.
        if (f.items.isEmpty()) {
            f.emptyLayout.setVisibility(View.GONE);
            f.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListResult(String success, String status, String message, ArrayList<EpisodeItem> list) {
        LiveSearchFragment f = (LiveSearchFragment) fragment;
        // A detached fragment has no activity, and its getString would throw, so the reply is
        // dropped.
        if (f.getActivity() == null) {
            return;
        }
        // isRefreshing marks the last page.
        f.isRefreshing = !"1".equals(success) || "-1".equals(status) || list.isEmpty();
        f.items.addAll(list);
        if (!f.isRefreshing) {
            // The page moves on only when more may follow: a successful page 2 with items leads to
            // a request for page 3.
            f.page++;
        }
        // The adapter is made once, on the first reply, and later pages only notify it.
        if (f.liveAdapter == null) {
            f.liveAdapter = new AdLoadCallback(f.items, new LiveSearchItemListener(f)::onItemLongClick);
            f.recyclerView.setAdapter(f.liveAdapter);
        }
        if (f.isRefreshing) {
            f.liveAdapter.hideLoading();
        }
        f.liveAdapter.notifyDataSetChanged();
        // A failure gives not-connected, status "-1" gives unauthorized, and anything else gives
        // no-data, even when items came back.
        f.errorMessage = f.getString(!"1".equals(success) ? R.string.err_server_not_connected
                : "-1".equals(status) ? R.string.err_unauthorized_access : R.string.err_no_data_found);
        f.updateEmptyView();
    }
}
