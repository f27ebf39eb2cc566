/*
 * Reuses RecyclerItemTouchListener's single-tap detection, but sends the tapped position to
 * RecyclerItemListener.onItemLongClick instead of requesting a page.
 */
package listeners;

import android.content.Context;

import itemclick.RecyclerItemTouchListener;

public class GestureItemTouchListener extends RecyclerItemTouchListener {
    public GestureItemTouchListener(Context context, RecyclerItemListener listener) {
        super(context, listener);
    }

    @Override
    public void onTap(int position) {
        ((RecyclerItemListener) listener).onItemLongClick(position);
    }
}
