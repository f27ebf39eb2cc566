/*
 * Adapts SearchQueryListener to CategoriesFragment by passing the fragment to its constructor.
 */
package app.search;

import query.SearchQueryListener;

public class CategoriesQueryListener extends SearchQueryListener {
    public CategoriesQueryListener(CategoriesFragment fragment) {
        super(fragment);
    }
}
