/*
 * Shows a paged grid of entries, whose list name comes from action and whose page number comes
 * from page. onCreateView builds the grid, touch, paging and button listeners and the search menu,
 * then calls loadLatest. That method either starts an ApiTask or, when offline, goes to
 * updateEmptyState. LatestListener routes taps to openDetails and native ads into nativeAds.
 * LatestScrollListener relies on layoutManager and fab, which onCreateView sets before any
 * scrolling.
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

public class LatestFragment extends Fragment {

    /**
     * loadLatest sends page with each request; page starts at 1, and nothing in this class changes
     * it.
     */
    public int page = 1, spanCount = 0;
    public String emptyMessage;
    // The list the drawer screens built on this grid ask for.
    public String action = "get_latest";
    public Boolean loaded = false, loading = false;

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
     * Does nothing when the adapter reports no item at position. Otherwise it opens the details
     * screen with the id taken from items at that same index, so the two must stay aligned.
     */
    public final void openDetails(int position) {
        if (adapter.getItem(position) == null) {
            return;
        }
        Intent intent = new Intent(requireActivity(), VideoDetailsActivity.class);
        intent.putExtra("post_id", items.get(position).id);
        startActivity(intent);
    }

    public final ActionDispatcher searchListener = new ActionDispatcher(this, 24);

    /**
     * Sends the current action and page through a DispatchAdapter bound to this fragment. When
     * there is no network, the error string is stored as emptyMessage and the empty view is built
     * from it.
     */
    public final void loadLatest() {
        if (api.isNetworkAvailable()) {
            new ApiTask(new DispatchAdapter(this, 25),
                    api.buildRequestBody(action, page, "", "", "", "", "", "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            emptyMessage = getString(R.string.err_internet_not_connected);
            updateEmptyState();
        }
    }

    /**
     * Only the progress bar's state is the same in both branches, and it ends hidden either way.
     */
    public final void updateEmptyState() {
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            bar.setVisibility(View.INVISIBLE);
            // Each call inflates a fresh row_empty, so removing old children first leaves exactly
            // one empty view.
            frameLayout.removeAllViews();

            View view = ((LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            TextView textView = view.findViewById(R.id.tv_empty_msg);
            textView.setText(emptyMessage);
            View llTryAgain = view.findViewById(R.id.ll_empty_try);
            llTryAgain.setOnClickListener(new ActionClickListener(12, this, view));
            frameLayout.addView(view);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            bar.setVisibility(View.INVISIBLE);
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest, container, false);

        db = new DivViewBinder(requireActivity());
        // AdManager gets its own LatestListener, separate from the instance passed to the touch
        // listener, and both call back into this fragment.
        api = new AdManager(getActivity(), new LatestListener(this));
        items = new ArrayList<>();
        frameLayout = rootView.findViewById(R.id.fl_empty);
        fab = rootView.findViewById(R.id.fab);
        bar = rootView.findViewById(R.id.pb);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        // The span count of 1 here is replaced before attaching: four on tablets, three on phones.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        boolean isTablet = DeviceUtils.isTablet(requireContext());
        layoutManager.setSpanCount(isTablet ? 4 : 3);
        layoutManager.setSpanSizeLookup(new GridSpanLookup(this, 2));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), new LatestListener(this)));
        recyclerView.addOnScrollListener(new PagingScrollListener(this, layoutManager, 4));
        recyclerView.addOnScrollListener(new LatestScrollListener(this));
        fab.setOnClickListener(new androidx.mediarouter.app.MultiRoleClickListener(this, 25));

        if (isTablet) {
            // Keeps columns if it is already divisible, otherwise adds a step. With columns 2 a
            // phone gets 3 and a tablet 4; with columns 5 a tablet keeps 5 and a phone gets 6.
            spanCount = AppConfig.columns % 5 == 0 ? AppConfig.columns : AppConfig.columns + 2;
        } else {
            spanCount = AppConfig.columns % 3 == 0 ? AppConfig.columns : AppConfig.columns + 1;
        }

        // The first load runs only after the views and listeners above exist, because the offline
        // path touches items, the frame and the progress bar.
        loadLatest();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing removes menu entries added elsewhere, so only the search item shows while this
        // fragment is active.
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
