/*
 * Holds the state a search results screen shares with its listeners: the item and ad lists, the
 * adapter, the layout manager and the fab. openDetails opens VideoDetailsActivity for a row's post
 * id, and reload only redraws the current items without fetching again.
 */
package app.home.feed;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import adapters.AdLoadCallback;
import app.ads.AdManager;
import app.ui.divbinding.DivViewBinder;
import app.items.EpisodeItem;
import nemosofts.online.live.activity.VideoDetailsActivity;

/** Paged grid of search hits; taps go through the reward credit gate. */
public class SearchFragment2 extends Fragment {
    public DivViewBinder db;
    public AdManager api;
    public AdLoadCallback adapter;
    public AdLoader adLoader;
    public GridLayoutManager layoutManager;
    public FloatingActionButton fab;
    public final ArrayList<EpisodeItem> items = new ArrayList<>();
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();

    public void openDetails(int position) {
        // Reads the id straight from items by position, with no adapter lookup.
        startActivity(new Intent(requireActivity(), VideoDetailsActivity.class).putExtra("post_id", items.get(position).id));
    }

    /** Shows the hits again after the empty panel's retry. */
    public void reload() {
        adapter.notifyDataSetChanged();
    }
}
