/*
 * Receives a row's adapter position; GestureItemTouchListener calls it on each detected single
 * tap.
 */
package listeners;

public interface RecyclerItemListener {
    void onItemLongClick(int position);
}
