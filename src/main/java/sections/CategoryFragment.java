package sections;

import app.search.CategoriesFragment;

// The drawer's category grid.
public class CategoryFragment extends CategoriesFragment {
}
