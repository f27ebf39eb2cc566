/*
 * Dispatches profile-screen taps by id. Id 0 finishes the screen, 1 and 2 open the edit and
 * notification screens, 3 and 4 open WebActivity with a fixed page and a translated title, 5 shows
 * a delete confirmation, and any other id toggles login through the activity's helper. The delete
 * dialog is kept in the static DialogHolder.dialog, so building a new one replaces whatever that
 * field held.
 */
package app.actions;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialogs.DialogClickListener;
import app.callbacks2.EventDispatcher;
import util.DialogHolder;

import com.webizzy.shqipflixtv.R;

import java.util.Objects;

import nemosofts.online.live.activity.NotificationActivity;
import nemosofts.online.live.activity.ProfileActivity;
import nemosofts.online.live.activity.ProfileEditActivity;
import nemosofts.online.live.activity.WebActivity;

/** Click handler for the profile screen; the id selects the action. */
public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Target profile activity.
     */
    public final ProfileActivity activity;
    /**
     * Identifier referencing the click listener case.
     */
    public final int id;

    public ProfileClickListener(ProfileActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {

        switch (id) {
            case 0: {
                ProfileActivity profileActivity = activity;
                profileActivity.finish();
                break;
            }
            case 1: {
                ProfileActivity profileActivity = activity;
                profileActivity.startActivity(new Intent(profileActivity, ProfileEditActivity.class));
                break;
            }
            case 2: {
                ProfileActivity profileActivity = activity;
                profileActivity.startActivity(new Intent(profileActivity, NotificationActivity.class));
                break;
            }
            case 3:{
                ProfileActivity profileActivity = activity;
                Intent intent = new Intent(profileActivity, WebActivity.class);
                intent.putExtra("web_url", "http://app.example/privacy_policy.php");
                intent.putExtra("page_title", profileActivity.getResources().getString(R.string.privacy_policy));
                // Starts the web screen through ContextCompat with no options bundle.
                ContextCompat.startActivity(profileActivity, intent, null);
                break;
            }
            case 4:{
                ProfileActivity profileActivity = activity;
                Intent intent = new Intent(profileActivity, WebActivity.class);
                intent.putExtra("web_url", "http://app.example/terms.php");
                intent.putExtra("page_title", profileActivity.getResources().getString(R.string.terms_and_conditions));
                ContextCompat.startActivity(profileActivity, intent, null);
                break;
            }
            case 5:{

                ProfileActivity profileActivity = activity;

                // One EventDispatcher built with code 27 is shared by all three dialog buttons,
                // which tell themselves apart by the DialogClickListener index.
                EventDispatcher callbackHolder = new EventDispatcher(profileActivity, 27);
                if (DialogHolder.dialog != null) {
                    DialogHolder.dialog = null;
                }
                DialogHolder.dialog = new Dialog(profileActivity);
                // Must come before setContentView, or the call throws.
                DialogHolder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHolder.dialog.setContentView(R.layout.dialog_app);

                ((ImageView) DialogHolder.dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_trash);
                ((TextView) DialogHolder.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.delete);
                ((TextView) DialogHolder.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.sure_delete);
                // Close, No and Yes map to DialogClickListener indexes 0, 1 and 2.
                DialogHolder.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(callbackHolder, 0));
                DialogHolder.dialog.findViewById(R.id.tv_dialog_no).setOnClickListener(new DialogClickListener(callbackHolder, 1));
                DialogHolder.dialog.findViewById(R.id.tv_dialog_yes).setOnClickListener(new DialogClickListener(callbackHolder, 2));

                // A transparent window background lets the dialog_app layout draw its own shape;
                // requireNonNull throws if the dialog has no window.
                Objects.requireNonNull(DialogHolder.dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                // The animation style is set before show() so the enter animation uses it.
                DialogHolder.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogHolder.dialog.show();
                Window window = DialogHolder.dialog.getWindow();
                if (window != null) {
                    // Makes the dialog full screen width, with its height wrapping the content.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            default: {
                // Every id above 5 falls here, which toggles login.
                activity.helper.toggleLogin();
                break;
            }
        }

    }
}
