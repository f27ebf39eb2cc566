/*
 * Backs a RecyclerView over a list whose null entries mark native-ad slots. Rows come from the
 * shown list, which starts as the full list, and a loading row sits at index shown.size() while
 * loading is true. Ads are matched to slots by counting the nulls before each slot, so
 * setNativeAds and hideLoading both rebind every row.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntConsumer;

import app.items.EpisodeItem;
import app.models.ResultItem;
import filtering.ListFilter;

/**
 * Grid rows: an item's title, a full-width native-ad slot for a null item, and a loading row at the
 * end until it is hidden. The filter narrows the shown rows.
 */
public class AdLoadCallback extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<?> items;
    public List<?> shown;
    public ListFilter itemFilter;
    /**
     * Replaced whole by setNativeAds. It starts empty, so ad slots stay collapsed until ads
     * arrive.
     */
    public List<NativeAd> nativeAds = new ArrayList<>();
    private final IntConsumer onTap;
    private boolean loading = true;

    public AdLoadCallback(List<?> items, IntConsumer onTap) {
        this.items = items;
        this.shown = items;
        this.onTap = onTap;
    }

    /** The text a row shows for an item. */
    public static String label(Object item) {
        if (item instanceof EpisodeItem) return ((EpisodeItem) item).title;
        if (item instanceof ResultItem) return ((ResultItem) item).name;
        return String.valueOf(item);
    }

    public Object getItem(int position) {
        // Positions past the shown list, such as the loading row, give null.
        return position < shown.size() ? shown.get(position) : null;
    }

    /** The k-th slot of the list shows the k-th loaded ad; a slot without one stays collapsed. */
    public static void bindAd(ViewGroup slot, List<?> items, int position, List<NativeAd> ads) {
        // k counts the nulls before this position. For the items [a, null, b, null] at position 3,
        // k is 1, so the second loaded ad fills the slot.
        int k = Collections.frequency(items.subList(0, position), null);
        // Clears a recycled slot first, so an earlier ad view does not stay when no ad exists for
        // k.
        slot.removeAllViews();
        if (k < ads.size()) {
            NativeAdView view = new NativeAdView(slot.getContext());
            view.setNativeAd(ads.get(k));
            slot.addView(view);
        }
    }

    public boolean isFooterPosition(int position) {
        return position == shown.size();
    }

    public void hideLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    public void setNativeAds(List<NativeAd> ads) {
        nativeAds = ads;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the loader until hideLoading clears the flag.
        return shown.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the loading row, -2 a null ad slot and 0 a text row. The footer test must come
        // first because getItem also returns null at shown.size().
        return position == shown.size() ? 2 : getItem(position) == null ? -2 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(viewType == 2 ? new ProgressBar(parent.getContext())
                : viewType == -2 ? new FrameLayout(parent.getContext()) : new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (getItemViewType(position) == -2) {
            bindAd((ViewGroup) holder.itemView, shown, position, nativeAds);
        } else if (item != null && holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(label(item));
            // The position is read when the click happens, so the tap stays correct after rows
            // move.
            holder.itemView.setOnClickListener(v -> onTap.accept(holder.getBindingAdapterPosition()));
        }
    }
}
