package androidx.mediarouter.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import nemosofts.online.live.activity.BillingSubscribeActivity;

// Kind-switched click listener: kind 8 closes its dialog, kind 9 opens the subscription screen.
public class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 8) {
            ((Dialog) target).dismiss();
        } else if (kind == 9) {
            v.getContext().startActivity(new Intent(v.getContext(), BillingSubscribeActivity.class));
        }
    }
}
