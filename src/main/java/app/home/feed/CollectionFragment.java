/*
 * Shows one category's collections in a grid that is fetched once, when the view is built.
 * onCreateView reads the category id, wires the grid, its listeners and the floating button, then
 * calls loadCollections. That method either starts an ApiTask or, with no network, falls back to
 * updateEmptyState. CollectionListener routes taps to openDetails and native ads into nativeAds.
 * CollectionScrollListener reads layoutManager and fab, so both must be set before the grid
 * scrolls.
 */
package app.home.feed;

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

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;

import app.ads.AdManager;
import adapters.AdLoadCallback;
import config.AppConfig;
import app.ui.divbinding.DivViewBinder;
import app.items.EpisodeItem;
import itemclick.RecyclerItemTouchListener;
import app.actions.ActionClickListener;
import app.actions.DispatchAdapter;
import app.actions.GridSpanLookup;
import listener.PagingScrollListener;
import app.actions.ActionDispatcher;
import nemosofts.online.live.activity.VideoDetailsActivity;
import task.ApiTask;
import util.DeviceUtils;

public class CollectionFragment extends Fragment {

    /**
     * spanCount is worked out from AppConfig.columns in onCreateView and is kept separate from the
     * layout manager's own span count.
     */
    public int spanCount = 0;
    public String categoryId = "", emptyMessage;

    public AdManager api;
    public AdLoader adLoader;
    public AdLoadCallback adapter;

    public RecyclerView recyclerView;
    public ProgressBar bar;
    public FrameLayout frameLayout;
    public GridLayoutManager layoutManager;
    public FloatingActionButton fab;

    public DivViewBinder db;

    public ArrayList<EpisodeItem> items;
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();


    /**
     * Returns without opening anything when the adapter has no item at position. Otherwise it
     * takes the id from items at the same index, so adapter positions and items indexes must
     * match.
     */
    public final void openDetails(int position) {
        if (adapter.getItem(position) == null) {
            return;
        }
        Intent intent = new Intent(requireActivity(), VideoDetailsActivity.class);
        intent.putExtra("post_id", items.get(position).id);
        startActivity(intent);
    }

    public final ActionDispatcher searchListener = new ActionDispatcher(this, 26);

    /**
     * Sends a single request at page 0, filtered by categoryId, and hands the reply to a
     * DispatchAdapter bound to this fragment. Without a network the error text becomes the empty
     * message, and because items is still empty the empty view shows.
     */
    public final void loadCollections() {
        if (api.isNetworkAvailable()) {
            new ApiTask(new DispatchAdapter(this, 27),
                    api.buildRequestBody("home_collections", 0, categoryId, "", "", "", "", "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            emptyMessage = getString(R.string.err_internet_not_connected);
            updateEmptyState();
        }
    }

    public final void updateEmptyState() {
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            bar.setVisibility(View.INVISIBLE);
            // A new row_empty is inflated on every call, so clearing first keeps repeated calls
            // from stacking empty views.
            frameLayout.removeAllViews();

            View view = ((LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            TextView textView = view.findViewById(R.id.tv_empty_msg);
            textView.setText(emptyMessage);
            View llTryAgain = view.findViewById(R.id.ll_empty_try);
            llTryAgain.setOnClickListener(new ActionClickListener(14, this, view));
            frameLayout.addView(view);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            bar.setVisibility(View.INVISIBLE);
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest, container, false);

        Bundle b = getArguments();
        // The fragment must be created with an arguments bundle, because a null from getArguments
        // fails here.
        categoryId = b.getString("id");

        db = new DivViewBinder(requireActivity());
        // AdManager reports through its own CollectionListener, separate from the one given to the
        // touch listener below, and both forward to this fragment.
        api = new AdManager(getActivity(), new CollectionListener(this));
        items = new ArrayList<>();
        frameLayout = rootView.findViewById(R.id.fl_empty);
        fab = rootView.findViewById(R.id.fab);
        bar = rootView.findViewById(R.id.pb);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        boolean isTablet = DeviceUtils.isTablet(requireContext());
        // The layout manager starts with one span and is switched to four on tablets or three on
        // phones before it is attached.
        layoutManager.setSpanCount(isTablet ? 4 : 3);
        layoutManager.setSpanSizeLookup(new GridSpanLookup(this, 4));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), new CollectionListener(this)));
        recyclerView.addOnScrollListener(new PagingScrollListener(this, layoutManager, 6));
        recyclerView.addOnScrollListener(new CollectionScrollListener(this));
        fab.setOnClickListener(new androidx.mediarouter.app.MultiRoleClickListener(this, 27));

        if (isTablet) {
            // Keeps columns when it divides evenly, otherwise adds a fixed step. With columns 3 a
            // tablet gets 5 (3 % 5 is 3, so 3 + 2); with columns 4 a phone gets 5 (4 % 3 is 1, so
            // 4 + 1).
            spanCount = AppConfig.columns % 5 == 0 ? AppConfig.columns : AppConfig.columns + 2;
        } else {
            spanCount = AppConfig.columns % 3 == 0 ? AppConfig.columns : AppConfig.columns + 1;
        }

        loadCollections();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing drops menu items added elsewhere, so only the search entry remains.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM |
                MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView sv = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        if (sv != null) {
            sv.setOnQueryTextListener(searchListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
}
