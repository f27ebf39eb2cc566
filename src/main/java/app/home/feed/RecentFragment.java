package app.home.feed;

import androidx.fragment.app.Fragment;

// Drawer screen; its content comes with the screens.
public class RecentFragment extends Fragment {
}
