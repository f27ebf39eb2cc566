/*
 * Renders a list that the activity keeps filling. The adapter keeps the list it was given rather
 * than a copy, so entries added later appear after a notify. Null entries become ad slots, filled
 * from the native ads supplied separately. A progress row trails the list until hideLoading turns
 * it off.
 */
package app.lists;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import app.items.EpisodeItem;
import credits.ItemClickListener;
import nemosofts.online.live.activity.PostIDActivity;

/**
 * The post list's adapter: a row per post, a full-width native-ad slot per null item, and a
 * loading row at the end until hideLoading(). A tap goes to the listener's credit gate, a long
 * press to its interstitial gate.
 */
public class AdLoadCallback extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * AD and FOOTER are negative so they stay apart from POST; getItemViewType returns one of the
     * three and onCreateViewHolder picks a view by it.
     */
    private static final int POST = 0, AD = -2, FOOTER = -1;

    public final ArrayList<EpisodeItem> items;
    public final ItemClickListener listener;
    public ArrayList<NativeAd> nativeAds = new ArrayList<>();
    private boolean loading = true;

    public AdLoadCallback(PostIDActivity activity, ArrayList<EpisodeItem> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Drops the trailing progress row: getItemCount stops adding 1, so position items.size() is no
     * longer requested.
     */
    public void hideLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    public void setNativeAds(ArrayList<NativeAd> ads) {
        nativeAds = ads;
        notifyDataSetChanged();
    }

    /**
     * True only for the slot one past the last item. With 5 items that is position 5, which exists
     * only while loading is true.
     */
    public boolean isFooterPosition(int position) {
        return position == items.size();
    }

    @Override
    public int getItemCount() {
        return items.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test must come first, because the list has no element at position
        // items.size() and get would throw there.
        return isFooterPosition(position) ? FOOTER : items.get(position) == null ? AD : POST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The views are built in code with no layout. The holder is an anonymous subclass because
        // RecyclerView.ViewHolder is abstract.
        View view = viewType == FOOTER ? new ProgressBar(parent.getContext())
                : viewType == AD ? new FrameLayout(parent.getContext()) : new TextView(parent.getContext());
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad slots are filled by the static bindAd of the other AdLoadCallback class, written with
        // its package because the simple names match; it receives the whole item and ad lists plus
        // the position.
        if (getItemViewType(position) == AD) {
            adapters.AdLoadCallback.bindAd((ViewGroup) holder.itemView, items, position, nativeAds);
        }
        if (getItemViewType(position) != POST) {
            return;
        }
        TextView title = (TextView) holder.itemView;
        title.setText(items.get(position).title);
        // The position is read when the row is tapped, not fixed at bind time, so a row moved by
        // later inserts reports where it is now; the count includes ad slots.
        title.setOnClickListener(v -> listener.onItemClick(holder.getAbsoluteAdapterPosition()));
        title.setOnLongClickListener(v -> {
            listener.onItemSelected(holder.getAbsoluteAdapterPosition());
            return true;
        });
    }
}
