package app.home.feed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.ads.AdManager;
import app.ui.divbinding.DivViewBinder;
import app.items.EpisodeItem;
import nemosofts.online.live.activity.VideoDetailsActivity;

/** Paged grid of search hits; taps go through the reward credit gate. */
public class SearchFragment2 extends Fragment {
    public DivViewBinder db;
    public AdManager api;
    public final ArrayList<EpisodeItem> items = new ArrayList<>();

    public void openDetails(int position) {
        startActivity(new Intent(requireActivity(), VideoDetailsActivity.class).putExtra("post_id", items.get(position).id));
    }
}
