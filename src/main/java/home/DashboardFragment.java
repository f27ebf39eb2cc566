package home;

import androidx.fragment.app.Fragment;

// Drawer screen; its content comes with the screens.
public class DashboardFragment extends Fragment {
}
