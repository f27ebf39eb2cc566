/*
 * Feeds server search results into screens by kind: kind 4 fills a SearchFragment, other kinds
 * page a CategoriesFragment, and a submitted query restarts a LiveSearchFragment's search. onStart
 * shows the spinner, and onResultsLoaded turns the answer into items, an error text and paging
 * state, then refreshes the empty view. Each kind must be paired with its fragment class or the
 * casts fail.
 */
package callbacks;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;

import app.adapters.CategoryAdapter;
import app.adapters.ResultsAdapter;
import app.models.ResultItem;
import app.search.CategoriesFragment;
import app.search.CategoryItemListener;
import app.search.LiveSearchFragment;
import app.search.SearchFragment;
import config.AppConfig;
import loading.LoadListener;

// Kind 4 takes the search screen's results, kind 5 a page of the category search; kind 6 is the
// live search screen's search box, which asks for the typed text from page 1.
public class SearchCallback implements LoadListener, SearchView.OnQueryTextListener {
    public final Fragment fragment;
    public final int kind;

    public SearchCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (kind == 4) {
            SearchFragment f = (SearchFragment) fragment;
            f.emptyLayout.setVisibility(View.GONE);
            f.progressBar.setVisibility(View.VISIBLE);
        } else if (((CategoriesFragment) fragment).items.isEmpty()) {
            // Only a first page, with the list still empty, shows the spinner; later pages keep
            // the list visible.
            CategoriesFragment f = (CategoriesFragment) fragment;
            f.emptyLayout.setVisibility(View.GONE);
            f.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResultsLoaded(String success, String status, String message, ArrayList<ResultItem> results) {
        // getString and the views need the fragment attached, so a result arriving after it has
        // left its activity is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // A success other than "1" is a connection error, status "-1" on a success is unauthorized
        // access, and anything else is no error.
        String error = !"1".equals(success) ? fragment.getString(R.string.err_server_not_connected)
                : "-1".equals(status) ? fragment.getString(R.string.err_unauthorized_access) : null;
        if (kind == 4) {
            SearchFragment f = (SearchFragment) fragment;
            f.items.addAll(results);
            f.errorMessage = error != null ? error : fragment.getString(R.string.err_no_data_found);
            f.searchHelper = new CategoryAdapter(f.getActivity(), f.items);
            f.recyclerView.setAdapter(f.searchHelper);
            f.updateEmptyView();
            return;
        }
        CategoriesFragment f = (CategoriesFragment) fragment;
        // Paging stops on an error or an empty page: if page 2 returns nothing, page stays 2 and
        // the loading row is hidden.
        f.hasMoreData = error == null && !results.isEmpty();
        f.items.addAll(results);
        if (f.hasMoreData) {
            f.page++;
        }
        // The adapter is made once and reused for later pages, which only notify it.
        if (f.itemAdapter == null) {
            f.itemAdapter = new ResultsAdapter(f.getActivity(), f.items, new CategoryItemListener(f));
            f.recyclerView.setAdapter(f.itemAdapter);
        }
        if (!f.hasMoreData) {
            f.itemAdapter.hideLoading();
        }
        f.itemAdapter.notifyDataSetChanged();
        f.errorMessage = error != null ? error : fragment.getString(R.string.err_no_cat_found);
        f.updateEmptyView();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        LiveSearchFragment f = (LiveSearchFragment) fragment;
        // Spaces become %20 in the shared search text; other characters are kept as typed.
        AppConfig.searchText = query.replace(" ", "%20");
        f.items.clear();
        f.page = 1;
        f.isRefreshing = false;
        f.loadLiveSearch();
        // Returning false leaves SearchView to run its own default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone never starts a search.
        return false;
    }
}
