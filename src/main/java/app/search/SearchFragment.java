/*
 * Runs a single, unpaged search for AppConfig.searchText and shows the results in a vertical list.
 * onCreateView wires the views and calls search at its end. search builds a get_search request,
 * sets the fields of an ApiTask one by one and starts it, with SearchCallback receiving the
 * results; offline, it shows the message through updateEmptyView instead. The options menu hooks
 * the search box to queryListener, a SearchQueryListener.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.webizzy.shqipflixtv.R;

import app.actions.ActionClickListener;
import app.ads.AdManager;

import java.util.ArrayList;

import okhttp3.RequestBody;

import nemosofts.online.live.activity.MainActivity;

import app.adapters.CategoryAdapter;

import task.ApiTask;

import config.AppConfig;

import callbacks.SearchCallback;

import query.SearchQueryListener;

public class SearchFragment extends Fragment {

    public RecyclerView recyclerView;
    public CategoryAdapter searchHelper;
    public AdManager adapter;
    /**
     * Raw list; updateEmptyView only checks whether it is empty.
     */
    public ArrayList items;
    public ProgressBar progressBar;
    public FrameLayout emptyLayout;
    /**
     * Starts as null; search sets it to the offline text before updateEmptyView shows it.
     */
    public String errorMessage;
    public final SearchQueryListener queryListener = new SearchQueryListener(this);

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Requests the options menu, where onCreateOptionsMenu attaches queryListener to the
        // search box.
        setHasOptionsMenu(true);

        // Built without an item listener; this screen uses it only for the network check and
        // request building.
        adapter = new AdManager(getActivity());
        items = new ArrayList<>();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search));
        ((MainActivity) getActivity()).selectNavigationItem(5);

        progressBar = rootView.findViewById(R.id.pb_home);
        emptyLayout = rootView.findViewById(R.id.fl_empty);

        recyclerView = rootView.findViewById(R.id.rv_home);
        getActivity();
        // A one-column vertical list, unlike the grids on the category and live screens.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        search();
        return rootView;
    }

    public final void search(){
        if (adapter.isNetworkAvailable()) {
            SearchCallback callback = new SearchCallback(this, 4);
            // The page is 0 here, while the paged screens start at 1; the action name is
            // get_search.
            RequestBody params = adapter.buildRequestBody("get_search", 0, "", "", AppConfig.searchText, "", "", "", "",
                    "", "", "", "", "", null);
            // The task comes from the no-argument constructor, so items, message, listener and
            // requestBody are assigned by hand, and all four must be set before execute.
            ApiTask task = new ApiTask();
            task.items = new ArrayList<>();
            task.message = "";
            task.listener = callback;
            task.requestBody = params;
            task.execute();
        } else {
            // Offline: no task is created, and the empty row shows this message.
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // GONE takes the spinner out of the layout once results exist.
            progressBar.setVisibility(View.GONE);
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
            // A tap on the retry area goes to ActionClickListener with code 16, this fragment and
            // the inflated row.
            llEmptyTry.setOnClickListener(new ActionClickListener(16, SearchFragment.this, customView));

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
