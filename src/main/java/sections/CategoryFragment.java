package sections;

import androidx.fragment.app.Fragment;

// Drawer screen; its content comes with the screens.
public class CategoryFragment extends Fragment {
}
