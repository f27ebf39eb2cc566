/*
 * Plain view holder that adds nothing to RecyclerView's own holder.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    public ChannelViewHolder(View view) {
        super(view);
    }
}
