/*
 * Adapter over a category list where each row is a plain TextView showing the category name. Taps
 * go to an ActionClickListener of kind 5, which is given this adapter and the holder.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.actions.ActionClickListener;
import app.models.ResultItem;

// Rows of categories by name; a tap opens that category's feed.
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<ResultItem> items;

    public CategoryAdapter(Context context, List<ResultItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, with no extra rows.
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).name);
        // A new listener is made on every bind and keeps the current holder; kind 5 picks the
        // category-opening behavior.
        holder.itemView.setOnClickListener(new ActionClickListener(5, this, holder));
    }
}
