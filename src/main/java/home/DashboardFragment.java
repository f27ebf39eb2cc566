package home;

import app.home.HomeFragment;

// The drawer's first screen.
public class DashboardFragment extends HomeFragment {
}
