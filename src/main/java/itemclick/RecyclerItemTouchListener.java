/*
 * The GestureDetector recognises the up event of a single tap. onInterceptTouchEvent then finds
 * the row under the finger, turns it into an adapter position and passes it to onTap. Subclasses
 * override onTap to send the position somewhere else.
 */
package itemclick;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.SelectionListener;

// Turns a tap on a grid row into a page request: the ad manager goes first, then the item opens.
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * The field is untyped so subclasses can store their own listener type. Each onTap casts it,
     * so a wrong object throws ClassCastException on the first tap.
     */
    public final Object listener;
    private final GestureDetector detector;

    public RecyclerItemTouchListener(Context context, Object listener) {
        this.listener = listener;
        // SimpleOnGestureListener returns false for every other gesture, so detector.onTouchEvent
        // is true only on the up of a single tap.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    public void onTap(int position) {
        ((SelectionListener) listener).onPageRequested(position);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && detector.onTouchEvent(e)) {
            // This can be NO_POSITION (-1) while the row is being removed or rebound; it is passed
            // on as it is.
            onTap(rv.getChildAdapterPosition(child));
            // Returning true takes over the rest of the gesture. The row views get a cancel
            // instead of the up, so their own click handlers don't also fire.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
