/*
 * Builds the profile request body once, at construction, and passes it along with the listener to
 * ApiTask.
 */
package app.tasks;

import android.content.Context;

import app.ads.AdManager;
import app.ui.divbinding.DivViewBinder;
import task.ApiTask;

/** Asks the server for the signed-in user's profile; the listener gets the reply. */
public class ProfileUpdateTask extends ApiTask {
    public ProfileUpdateTask(Context context, Object listener) {
        // A fresh AdManager and DivViewBinder are made for each task; only the action name and the
        // stored user id are not fixed values.
        super(listener, new AdManager(context).buildRequestBody("user_profile", 0, "", "", "", "", new DivViewBinder(context).getUserId(),
                "", "", "", "", "", "", "", null));
    }
}
