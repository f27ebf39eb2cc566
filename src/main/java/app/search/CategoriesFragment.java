/*
 * Shows a grid of category results for the current search text, requested from the API one page at
 * a time. onCreateView finds the views, builds a grid of three or four columns, adds a pagination
 * scroll listener and starts the first load at its end. loadCategories sends a cat_list request
 * with the page and AppConfig.searchText when the network is up; otherwise it stores the offline
 * message and calls updateEmptyView. updateEmptyView shows either the list or a freshly inflated
 * empty row that carries errorMessage and a retry target. The options menu hooks the search box to
 * queryListener.
 */
package app.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import actions.PaginationListener;
import app.ads.AdManager;

import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;

import utils.DeviceUtils;

import app.models.ResultItem;

import nemosofts.online.live.activity.MainActivity;

import app.adapters.ResultsAdapter;

import task.ApiTask;

import config.AppConfig;

import callbacks.SearchCallback;

public class CategoriesFragment extends Fragment {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ResultsAdapter itemAdapter;
    public Boolean isLoading = false;
    /**
     * Results backing the grid; updateEmptyView chooses list or empty view by whether it is empty,
     * and CategoryItemListener reads id and name from it by position.
     */
    public ArrayList<ResultItem> items;
    public ProgressBar progressBar;
    public FrameLayout emptyLayout;
    public AdManager adapter;
    /**
     * Message shown in the empty row; loadCategories sets it to the offline text before calling
     * updateEmptyView.
     */
    public String errorMessage = "";
    /**
     * Page number sent with every cat_list request; starts at 1.
     */
    public int page = 1;
    public Boolean hasMoreData = false;
    public Boolean isRefreshing = false;
    /**
     * Created once per fragment instance and attached to each new SearchView in
     * onCreateOptionsMenu.
     */
    public final CategoriesQueryListener queryListener = new CategoriesQueryListener(this);

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest, container, false);

        // One AdManager serves the network check, request building and, through
        // CategoryItemListener, the long-press interstitial; it must exist before loadCategories
        // runs at the end of this method.
        adapter = new AdManager(getActivity(),new CategoryItemListener(this));

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search_categories));
        ((MainActivity) getActivity()).selectNavigationItem(5);

        items = new ArrayList<>();
        progressBar = rootView.findViewById(R.id.pb);
        emptyLayout = rootView.findViewById(R.id.fl_empty);

        recyclerView = rootView.findViewById(R.id.rv);
        // Three columns on phones, four on tablets; a full-width row in the span lookup gets this
        // whole count.
        int numberOfColumns = DeviceUtils.isTablet(requireContext()) ? 4 : 3;
        getActivity();
        layoutManager = new GridLayoutManager(getActivity(), numberOfColumns);
        layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this, 0));
        // This call replaces the lookup set on the line above, so the mode 1 rules decide span
        // sizes.
        layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this, 1));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new PaginationListener(this, this.layoutManager, 8));
        // Starts the first request once the views are wired; results reach SearchCallback rather
        // than being returned here.
        loadCategories();
        setHasOptionsMenu(true);
        return rootView;
    }

    public final void loadCategories(){
        if (adapter.isNetworkAvailable()) {
            // The request carries the action name cat_list, the current page and the shared
            // AppConfig.searchText; the callback fills the list, not this method.
            new ApiTask(new SearchCallback(this, 5),
                    adapter.buildRequestBody("cat_list", page, "", "", AppConfig.searchText, "", "", "", "",
                            "", "", "", "", "search", null)).execute();
        } else {
            // Offline: no request is made, and the empty row shows this message with its retry
            // target.
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }
    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // GONE here takes the spinner out of the layout once results exist.
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Clearing first keeps repeated calls from stacking several empty rows in the frame.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root layout parameters of row_empty are not
            // applied; the lint warning for that is suppressed.
            @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.row_empty, null);

            TextView tvEmptyMsg = customView.findViewById(R.id.tv_empty_msg);
            tvEmptyMsg.setText(errorMessage);

            View llEmptyTry = customView.findViewById(R.id.ll_empty_try);
            // A tap on the retry area goes to ActionClickListener with code 17, this fragment and
            // the inflated row.
            llEmptyTry.setOnClickListener(new ActionClickListener(17, CategoriesFragment.this, customView));

            emptyLayout.addView(customView);
        }
    }

    // Inflate the search menu and attach the query listener
    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only the inflated search item
        // remains.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        // The search item shows in the bar when there is room, and its action view collapses back
        // into the icon.
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) menu.findItem(R.id.menu_search)
                .getActionView();
        // The action view can be null, so the listener is set only when a SearchView exists.
        if (searchView != null) {
            searchView.setOnQueryTextListener(queryListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
}
