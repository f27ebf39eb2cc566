/*
 * One click listener class serving several views, with the branch chosen by kind. The target must
 * have the type that kind expects or the cast throws, and any kind outside the listed ones does
 * nothing.
 */
package androidx.mediarouter.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.home.feed.CollectionFragment;
import app.home.feed.LatestFragment;
import app.home.feed.RecentFragment;
import app.search.LiveSearchFragment;
import nemosofts.online.live.activity.BillingSubscribeActivity;

// Kind-switched click listener: kind 8 closes its dialog, kind 9 opens the subscription screen,
// kinds 25, 26, 27 and 29 scroll their grid screen back to the top.
public class MultiRoleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MultiRoleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kind checks run in order, and at most one branch fires per click.
        if (kind == 8) {
            ((Dialog) target).dismiss();
        } else if (kind == 9) {
            // Uses the clicked view's context rather than the target, so kind 9 never reads the
            // target.
            v.getContext().startActivity(new Intent(v.getContext(), BillingSubscribeActivity.class));
        } else if (kind == 25) {
            ((LatestFragment) target).recyclerView.scrollToPosition(0);
        } else if (kind == 26) {
            ((RecentFragment) target).recyclerView.scrollToPosition(0);
        } else if (kind == 27) {
            ((CollectionFragment) target).recyclerView.scrollToPosition(0);
        } else if (kind == 29) {
            ((LiveSearchFragment) target).recyclerView.scrollToPosition(0);
        }
    }
}
