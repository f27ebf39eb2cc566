/*
 * Reuses the search-categories screen as a top-level drawer section: creation resets the shared
 * search text before any search is typed, and once the view exists the activity's title and drawer
 * selection are set.
 */
package sections;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.webizzy.shqipflixtv.R;

import app.search.CategoriesFragment;
import config.AppConfig;
import nemosofts.online.live.activity.MainActivity;

// The drawer's category grid: every category, under its own title and drawer entry; a search typed
// on it narrows it as on the search-categories screen.
public class CategoryFragment extends CategoriesFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.searchText = "";
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Runs after the superclass has built the view; requireActivity throws if the fragment is
        // detached, and the cast requires a MainActivity host.
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).getSupportActionBar().setTitle(R.string.categories);
        ((MainActivity) requireActivity()).selectNavigationItem(3);
    }
}
