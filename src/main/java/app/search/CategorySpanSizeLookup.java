/*
 * Decides how many grid columns each row of the category grid takes, using the fragment's adapter
 * and layout manager; mode picks between two rule sets.
 */
package app.search;

import androidx.recyclerview.widget.GridLayoutManager;

public final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int mode;
    public final CategoriesFragment fragment;

    public CategorySpanSizeLookup(final CategoriesFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // The position after the last item and rows of view type -2 span the whole row
    @Override
    public final int getSpanSize(int position) {
        switch (mode) {
            case 0:
                // Mode 0 example: with 3 columns and 10 items, position 10 returns 3 and positions
                // 0 to 9 return 1.
                return position == fragment.itemAdapter.items.size() ? fragment.layoutManager.getSpanCount() : 1;
            default:
                // Any other mode: position 4 with view type -2 returns 3, while a normal item at
                // position 4 returns 1.
                return fragment.itemAdapter.getItemViewType(position) != -2
                        && position != fragment.itemAdapter.items.size() ? 1 : fragment.layoutManager.getSpanCount();
        }
    }
}
