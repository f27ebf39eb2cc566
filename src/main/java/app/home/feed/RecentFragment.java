/*
 * Builds a paged grid of EpisodeItem rows from get_recent requests that carry the stored query and
 * the current page. onCreateView runs in a set order: views and items first, then the layout
 * manager and listeners, then spanCount, then either the first request or the empty panel, and
 * last the options menu flag. Responses go to a DispatchAdapter of kind 26, and updateEmptyState
 * then picks the grid or the empty panel from items alone.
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
import app.ads.SettingsStore;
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

/**
 * The drawer's recently viewed screen: a paged grid driven by a stored query, not by a fixed list.
 */
public class RecentFragment extends Fragment {

    /**
     * page starts at 1 and is sent unchanged by every loadRecent call; spanCount stays 0 until
     * onCreateView derives it from AppConfig.columns.
     */
    public int page = 1, spanCount = 0;
    /**
     * query stays empty until onCreateView reads the store; emptyMessage holds the text the next
     * empty panel will show.
     */
    public String query = "", emptyMessage;
    public Boolean loaded = false, loading = false;

    /**
     * Null until the options menu is first built.
     */
    public SearchView sv;
    public AdManager api;
    public AdLoader adLoader;
    /**
     * Not assigned in this class; openDetails calls it, so it must be set before any tap arrives.
     */
    public AdLoadCallback adapter;

    public RecyclerView recyclerView;
    public ProgressBar bar;
    public FrameLayout frameLayout;
    public GridLayoutManager layoutManager;
    public FloatingActionButton fab;

    public DivViewBinder db;

    /**
     * The empty check in updateEmptyState reads this list, never the adapter.
     */
    public ArrayList<EpisodeItem> items;
    /**
     * Final, so one list serves the fragment's whole life; nothing in this class clears it.
     */
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();



    /**
     * Opens the post of the row shown at this position, filtered or not.
     */
    public final void openDetails(int position) {
        // A null item at the position is ignored; any other item is cast to EpisodeItem to read
        // its post id.
        if (adapter.getItem(position) == null) {
            return;
        }
        Intent intent = new Intent(requireActivity(), VideoDetailsActivity.class);
        intent.putExtra("post_id", ((EpisodeItem) adapter.getItem(position)).id);
        startActivity(intent);
    }

    /**
     * One instance, made with the fragment, is attached every time the menu is rebuilt.
     */
    public final ActionDispatcher searchListener = new ActionDispatcher(this, 25);

    /**
     * Sends the stored query with the current page. Offline, it falls back to the empty-state
     * message.
     */
    public final void loadRecent() {
        // Offline with rows already shown, updateEmptyState only hides the bar and keeps the grid,
        // so the message appears only when items is empty.
        if (api.isNetworkAvailable()) {
            // Unlike the latest feed, query goes in the third argument.
            new ApiTask(new DispatchAdapter(this, 26),
                    api.buildRequestBody("get_recent", page, query, "", "", "", "", "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            emptyMessage = getString(R.string.err_internet_not_connected);
            updateEmptyState();
        }
    }

    /**
     * Shows list or empty panel. The bar is hidden either way, so a finished or failed load needs
     * only this call.
     */
    public final void updateEmptyState() {
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // INVISIBLE hides the bar but keeps its space, unlike GONE.
            bar.setVisibility(View.INVISIBLE);
            // Prevents empty rows piling up when called again.
            frameLayout.removeAllViews();

            // Inflated without a parent, so the row's root layout attributes are dropped and
            // addView gives it frameLayout's defaults.
            View view = ((LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            TextView textView = view.findViewById(R.id.tv_empty_msg);
            // In this class that is either the no-connection or the no-data message, whichever
            // path ran last.
            textView.setText(emptyMessage);
            View llTryAgain = view.findViewById(R.id.ll_empty_try);
            // Try-again handler receives the inflated row along with the fragment.
            llTryAgain.setOnClickListener(new ActionClickListener(13, this, view));
            frameLayout.addView(view);
        }else {
            // The empty row is only hidden here; it stays inside frameLayout until the next empty
            // call removes it.
            recyclerView.setVisibility(View.VISIBLE);
            bar.setVisibility(View.INVISIBLE);
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the latest feed's layout, so all the ids below come from fragment_latest.
        View rootView = inflater.inflate(R.layout.fragment_latest, container, false);

        db = new DivViewBinder(requireActivity());
        api = new AdManager(getActivity(), new RecentListener(this));
        // Must exist before loadRecent or updateEmptyState run below.
        items = new ArrayList<>();
        frameLayout = rootView.findViewById(R.id.fl_empty);
        fab = rootView.findViewById(R.id.fab);
        bar = rootView.findViewById(R.id.pb);
        recyclerView = rootView.findViewById(R.id.rv);
        // Tells RecyclerView that adapter changes don't resize the view itself, so it can skip
        // remeasuring it.
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        boolean isTablet = DeviceUtils.isTablet(requireContext());
        // Overrides the constructor's 1 column: 4 on tablets, 3 on phones.
        layoutManager.setSpanCount(isTablet ? 4 : 3);
        layoutManager.setSpanSizeLookup(new GridSpanLookup(this, 3));
        recyclerView.setLayoutManager(layoutManager);
        // A second listener instance, separate from the one given to AdManager.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), new RecentListener(this)));
        recyclerView.addOnScrollListener(new PagingScrollListener(this, layoutManager, 5));
        // RecyclerView calls scroll listeners in the order they were added: paging first, then
        // RecentScrollListener.
        recyclerView.addOnScrollListener(new RecentScrollListener(this));
        fab.setOnClickListener(new androidx.mediarouter.app.MultiRoleClickListener(this, 26));

        if (isTablet) {
            // Separate from the layout's span count. Tablet columns 3 becomes 5; phone columns 2
            // becomes 3; exact multiples stay unchanged.
            spanCount = AppConfig.columns % 5 == 0 ? AppConfig.columns : AppConfig.columns + 2;
        } else {
            spanCount = AppConfig.columns % 3 == 0 ? AppConfig.columns : AppConfig.columns + 1;
        }

        SettingsStore box = new SettingsStore(getActivity());
        // The query comes from the store under key "100" and is set before any request is built.
        query = box.getString("100");
        // An empty stored query never reaches the network; it shows the no-data message instead.
        if (!query.equals("")) {
            loadRecent();
        } else {
            emptyMessage = getString(R.string.err_no_data_found);
            updateEmptyState();
        }
        // Required so the search menu below is created.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops existing entries so the search item appears once.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        // COLLAPSE_ACTION_VIEW shows the search as an icon that expands into the field when
        // tapped.
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM |
                MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        // Kept in a field, unlike the other fragments, so it stays reachable after the menu is
        // built.
        sv = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Without an action view the listener is skipped, but the menu still shows.
        if (sv != null) {
            sv.setOnQueryTextListener(searchListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Resends with the current page and query; neither is reset here.
     */
    public void reload() {
        loadRecent();
    }
}
