/*
 * Plain RecyclerView view holder for an episode row; it adds no state.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public EpisodeViewHolder(View view) {
        super(view);
    }
}
