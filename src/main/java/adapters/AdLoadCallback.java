package adapters;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import app.items.EpisodeItem;
import app.models.ResultItem;
import filtering.ListFilter;

/**
 * Grid rows: an item's title, an ad slot for a null item, and a loading row at the end until it is
 * hidden. The filter narrows the shown rows.
 */
public class AdLoadCallback extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<?> items;
    public List<?> shown;
    public ListFilter itemFilter;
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
        return position < shown.size() ? shown.get(position) : null;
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
        return shown.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == shown.size() ? 2 : getItem(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(viewType == 2 ? new ProgressBar(parent.getContext())
                : new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (item != null && holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(label(item));
            holder.itemView.setOnClickListener(v -> onTap.accept(holder.getBindingAdapterPosition()));
        }
    }
}
