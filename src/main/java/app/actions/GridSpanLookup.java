/*
 * Tells a GridLayoutManager how many columns each adapter position fills, with the type choosing
 * which of seven screens' adapter and layout manager to read. A position whose view type is -2, or
 * that is the footer, spans the full row; every other position takes one column. For example, with
 * a span count of 3, a type -2 item returns 3 and a normal item returns 1.
 */
package app.actions;

import androidx.recyclerview.widget.GridLayoutManager;

import app.home.feed.CollectionFragment;
import app.home.feed.LatestFragment;
import app.home.feed.RecentFragment;
import app.home.feed.SearchFragment;
import app.home.feed.SearchFragment2;
import app.search.LiveSearchFragment;

import nemosofts.online.live.activity.PostIDActivity;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int type;
    public final Object target;

    public GridSpanLookup(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final int getSpanSize(int pos) {
        int i;
        switch (this.type) {
            case 0: {
                PostIDActivity activity = (PostIDActivity) this.target;
                // Case 0 returns straight away, while the other cases break and share the final
                // return.
                i = (activity.adapter.getItemViewType(pos) == -2 || activity.adapter.isFooterPosition(pos)) ? activity.gridLayoutManager.getSpanCount() : 1;
                return i;
            }
            case 1: {
                SearchFragment searchFragment = (SearchFragment) this.target;
                // This screen finds the footer as pos == items.size(), the slot just past the last
                // item. With 10 items, position 10 spans the whole row.
                i = (searchFragment.adapter.getItemViewType(pos) == -2 || pos == searchFragment.adapter.items.size()) ? searchFragment.layoutManager.getSpanCount() : 1;
                break;
            }
            case 2: {
                LatestFragment latestFragment = (LatestFragment) this.target;
                i = (latestFragment.adapter.getItemViewType(pos) == -2 || latestFragment.adapter.isFooterPosition(pos)) ? latestFragment.layoutManager.getSpanCount() : 1;
                break;
            }
            case 3: {
                RecentFragment recentFragment = (RecentFragment) this.target;
                i = (recentFragment.adapter.getItemViewType(pos) == -2 || recentFragment.adapter.isFooterPosition(pos)) ? recentFragment.layoutManager.getSpanCount() : 1;
                break;
            }
            case 4: {
                CollectionFragment collectionFragment = (CollectionFragment) this.target;
                i = (collectionFragment.adapter.getItemViewType(pos) == -2 || collectionFragment.adapter.isFooterPosition(pos)) ? collectionFragment.layoutManager.getSpanCount() : 1;
                break;
            }
            case 5: {
                SearchFragment2 searchFragment2 = (SearchFragment2) this.target;
                i = (searchFragment2.adapter.getItemViewType(pos) == -2 || searchFragment2.adapter.isFooterPosition(pos)) ? searchFragment2.layoutManager.getSpanCount() : 1;
                break;
            }
            default: {
                // Any type other than 0 to 5 reads LiveSearchFragment, whose adapter field is
                // liveAdapter.
                LiveSearchFragment liveSearchFragment = (LiveSearchFragment) this.target;
                i = (liveSearchFragment.liveAdapter.getItemViewType(pos) == -2 || liveSearchFragment.liveAdapter.isFooterPosition(pos)) ? liveSearchFragment.layoutManager.getSpanCount() : 1;
                break;
            }
        }
        return i;
    }
}
