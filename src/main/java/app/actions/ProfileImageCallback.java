/*
 * Picasso callback for the profile image. It hides the image's progress bar when loading ends, on
 * success and on error alike, so the spinner goes away in both cases.
 */
package app.actions;

import android.view.View;

import com.squareup.picasso.Callback;
import com.webizzy.shqipflixtv.R;

import nemosofts.online.live.activity.ProfileActivity;

public final class ProfileImageCallback implements Callback {

    public final ProfileActivity activity;

    public ProfileImageCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.findViewById(R.id.pb_iv_profile).setVisibility(View.GONE);
    }

    @Override
    public final void onError(Exception e) {
        activity.findViewById(R.id.pb_iv_profile).setVisibility(View.GONE);
    }
}
