/*
 * Every click first dismisses the shared static DialogHolder dialog; only which 2 goes on, sending
 * account_delete when online and showing a no-connection message otherwise. ApiTask gets the same
 * EventDispatcher as its callback.
 */
package app.dialogs;

import android.view.View;

import app.callbacks2.EventDispatcher;

import com.webizzy.shqipflixtv.R;

import nemosofts.online.live.activity.ProfileActivity;
import task.ApiTask;
import util.AppUtils;
import util.DialogHolder;

/** The delete-account dialog's buttons: 0 close and 1 no dismiss it, 2 yes deletes the account. */
public final class DialogClickListener implements View.OnClickListener {

    public final EventDispatcher holder;
    public final int which;

    public DialogClickListener(EventDispatcher holder, int which) {
        this.holder = holder;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        DialogHolder.dialog.dismiss();
        if (which != 2) {
            return;
        }
        // holder.target must be a ProfileActivity, or this cast throws.
        ProfileActivity activity = (ProfileActivity) holder.target;
        if (activity.helper.isNetworkAvailable()) {
            // The user id goes in the seventh of the fifteen body arguments, the same slot
            // get_home uses.
            new ApiTask(holder, activity.helper.buildRequestBody("account_delete", 0, "", "", "", "",
                    activity.sharedPref.getUserId(), "", "", "", "", "", "", "", null), ApiTask.RESPONSE).execute();
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.err_internet_not_connected));
        }
    }
}
