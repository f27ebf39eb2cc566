/*
 * Posted to end a retry wait: it swaps the empty panel's spinner for its icon, then asks the
 * activity to load posts again.
 */
package app.runnables;

import android.view.View;

import com.webizzy.shqipflixtv.R;

import nemosofts.online.live.activity.PostIDActivity;

// Ends the empty panel's retry wait and asks again (kind 6: the post list screen's panel).
public class DelayedTask implements Runnable {
    public final int kind;
    public final Object target, argument;

    public DelayedTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // argument must be the panel View that holds iv_empty and pb_empty, and target must be a
        // PostIDActivity; otherwise a cast throws or a lookup yields null.
        View view = (View) argument;
        view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
        view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
        ((PostIDActivity) target).loadPosts();
    }
}
