package app.home.feed;

import androidx.fragment.app.Fragment;

import adapters.AdLoadCallback;

/** Recently viewed posts; typing in its search box filters the grid. */
public class RecentFragment extends Fragment {
    public AdLoadCallback adapter;
    public final ListState listState = new ListState();
}
