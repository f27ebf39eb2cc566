/*
 * Binds banner names into inflated rows and sends each tap through an ad manager built for this
 * adapter. The context must be a FragmentActivity, because the constructor casts it. The ad
 * manager gets a MaxBannerListener that wraps this adapter, which keeps the banner list within
 * reach once the ad finishes.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.webizzy.shqipflixtv.R;

import java.util.List;

import ads.MaxBannerListener;
import app.ads.AdManager;
import models.BannerItem;

// The home banner row's items; a tap opens the banner's post list once the ad manager is done.
public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<BannerItem> items;
    public final AdManager adManager;

    public BannerAdapter(Context context, List<BannerItem> items) {
        this.context = context;
        this.items = items;
        adManager = new AdManager((FragmentActivity) context, new MaxBannerListener(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_banner, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).name);
        // The tapped position goes to the ad manager with an empty type, and it is read when the
        // click happens.
        holder.itemView.setOnClickListener(v -> adManager.showInterstitialAd(holder.getBindingAdapterPosition(), ""));
    }
}
