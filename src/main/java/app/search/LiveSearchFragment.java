/*
 * Shows live search results for AppConfig.searchText in a grid, requested from the API one page at
 * a time. onCreateView builds the grid, adds a touch listener that sends taps to openVideoDetails,
 * and adds two scroll listeners: one for paging and one that toggles the floating button.
 * loadLiveSearch sends a get_search_live request when the network is up and otherwise shows the
 * offline message through updateEmptyView. Tapping an item opens VideoDetailsActivity with that
 * item's id. The options menu hooks the search box to queryListener.
 */
package app.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import app.actions.GridSpanLookup;
import actions.PaginationListener;
import app.ads.AdManager;
import app.ui.divbinding.DivViewBinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;

import utils.DeviceUtils;

import listeners.GestureItemTouchListener;

import nemosofts.online.live.activity.MainActivity;
import nemosofts.online.live.activity.VideoDetailsActivity;

import adapters.AdLoadCallback;

import app.items.EpisodeItem;

import task.ApiTask;

import config.AppConfig;

import callbacks.SearchCallback;

import query.SearchQueryListener;

public class LiveSearchFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Queried by openVideoDetails for the entry at a tapped position.
     */
    public AdLoadCallback liveAdapter;
    public AdManager adapter;
    public DivViewBinder db;
    public GridLayoutManager layoutManager;
    public Boolean isLoading = false;
    public ArrayList<EpisodeItem> items;
    public ProgressBar progressBar;
    /**
     * Page number sent with each get_search_live request; starts at 1.
     */
    public int page = 1;
    public FloatingActionButton fab;
    /**
     * Starts as null; loadLiveSearch sets it to the offline text before updateEmptyView shows it.
     */
    public String errorMessage;
    public FrameLayout emptyLayout;
    public Boolean isRefreshing = false;
    /**
     * Here the search box listener is a SearchCallback built with this fragment and 6, while
     * loadLiveSearch reports to SearchQueryListener.
     */
    public final SearchCallback queryListener = new SearchCallback(this, 6);

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest, container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search_live));
        ((MainActivity) getActivity()).selectNavigationItem(5);

        db = new DivViewBinder(requireActivity());

        // The AdManager gets its own LiveSearchItemListener, so long presses routed through it
        // reach showInterstitialAd.
        adapter = new AdManager(getActivity(),new LiveSearchItemListener(this));
        items = new ArrayList<>();

        emptyLayout = rootView.findViewById(R.id.fl_empty);
        fab = rootView.findViewById(R.id.fab);
        progressBar = rootView.findViewById(R.id.pb);

        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        getActivity();
        // The grid starts with one column and is set to 3 on phones or 4 on tablets before it is
        // attached to the RecyclerView.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        int numberOfColumns = DeviceUtils.isTablet(requireContext()) ? 4 : 3;
        layoutManager.setSpanCount(numberOfColumns);

        layoutManager.setSpanSizeLookup(new GridSpanLookup(this, 6));
        recyclerView.setLayoutManager(layoutManager);
        // Taps are detected by a touch listener on the RecyclerView with a second
        // LiveSearchItemListener instance, which calls openVideoDetails.
        recyclerView.addOnItemTouchListener(new GestureItemTouchListener(getActivity(),new LiveSearchItemListener(this)));

        recyclerView.addOnScrollListener(new PaginationListener(this, this.layoutManager, 9));
        // Both scroll listeners run on each scroll; this one toggles the floating button.
        recyclerView.addOnScrollListener(new LiveScrollListener(this));
        fab.setOnClickListener(new androidx.mediarouter.app.MultiRoleClickListener(this, 29));
        loadLiveSearch();
        setHasOptionsMenu(true);
        return rootView;
    }

    public final void loadLiveSearch(){
        if (adapter.isNetworkAvailable()) {
            // Sends get_search_live with the current page and AppConfig.searchText; results go to
            // SearchQueryListener.
            new ApiTask(new SearchQueryListener(this),
                    adapter.buildRequestBody("get_search_live", page, "", "", AppConfig.searchText, "", "", "", "",
                            "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    public final void openVideoDetails(int position) {
        // Checks the adapter entry at the position, then reads the id from items at the same
        // index, so both lists must stay in step.
        if (liveAdapter.getItem(position) != null) {
            Intent intent = new Intent(requireActivity(), VideoDetailsActivity.class);
            // The post id is the only extra VideoDetailsActivity receives from this screen.
            intent.putExtra("post_id", items.get(position).id);
            startActivity(intent);
        }
    }

    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            // Unlike the other search screens, the spinner is made INVISIBLE rather than GONE in
            // the list branch, so it keeps its layout space.
            progressBar.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Clearing first keeps repeated calls from stacking several empty rows.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.row_empty, null);

            TextView tvEmptyMsg = customView.findViewById(R.id.tv_empty_msg);
            tvEmptyMsg.setText(errorMessage);

            View llEmptyTry = customView.findViewById(R.id.ll_empty_try);
            // A tap on the retry area goes to ActionClickListener with code 18, this fragment and
            // the inflated row.
            llEmptyTry.setOnClickListener(new ActionClickListener(18, LiveSearchFragment.this, customView));

            emptyLayout.addView(customView);
        }
    }

    // Inflate the search menu and attach the query listener
    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only the search item remains.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) menu.findItem(R.id.menu_search)
                .getActionView();
        // The listener is set only when the menu item yields a SearchView.
        if (searchView != null) {
            searchView.setOnQueryTextListener(queryListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
}
