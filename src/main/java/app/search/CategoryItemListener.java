/*
 * Handles taps and long presses on category results: a tap opens PostIDActivity with a categories
 * page type and the item's id and name, and a long press asks the fragment's AdManager to show an
 * interstitial.
 */
package app.search;

import android.content.Intent;

import interfaces.SelectionListener;

import com.webizzy.shqipflixtv.R;

import nemosofts.online.live.activity.PostIDActivity;

import adapters.ItemActionListener;

public final class CategoryItemListener implements SelectionListener, ItemActionListener {
    public final CategoriesFragment fragment;

    public CategoryItemListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        // A null adapter entry at the tapped position means no activity is started; id and name
        // are then read from fragment.items at the same index.
        if (fragment.itemAdapter.items.get(position) != null) {
            Intent intent = new Intent(fragment.getActivity(), PostIDActivity.class);
            intent.putExtra("page_type",fragment.getString(R.string.categories));
            intent.putExtra("id",fragment.items.get(position).id);
            intent.putExtra("name",fragment.items.get(position).name);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // A long press skips navigation and passes the position with an empty string to
        // showInterstitialAd.
        fragment.adapter.showInterstitialAd(position,"");
    }
}
