/*
 * Shows the signed-in user's profile and hosts its actions. onCreate finds the views, gives each
 * action view a ProfileClickListener with its index, and starts ProfileLoader, whose answer fills
 * in the name, phone and image. onResume reloads once after a saved edit. A reply whose status is
 * not "1" logs the user out through helper.
 */
package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.ProfileClickListener;
import app.actions.ProfileImageCallback;
import app.ads.AdManager;
import app.ui.divbinding.DivViewBinder;

import com.squareup.picasso.Picasso;
import com.webizzy.shqipflixtv.R;

import config.AppConfig;
import signin.SignInListener;
import task.ApiTask;

// The signed-in user's profile, with edit, delete account and log out.
public class ProfileActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public DivViewBinder sharedPref;
    public AdManager helper;
    /**
     * Created along with the activity, but load uses helper and sharedPref, so it must not be
     * called before onCreate assigns them.
     */
    public ProfileLoader profileLoader = new ProfileLoader();
    public TextView nameText;
    public TextView emailText;
    public TextView phoneText;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle(R.string.profile);
        sharedPref = new DivViewBinder(this);
        helper = new AdManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        nameText = findViewById(R.id.tv_profile_name);
        emailText = findViewById(R.id.tv_profile_email);
        phoneText = findViewById(R.id.tv_profile_phone);
        imageView = findViewById(R.id.iv_profile);
        // Each view gets its index in this array, so the order decides which action each view
        // triggers; add new views at the end to keep the others unchanged.
        int[] ids = {R.id.iv_profile_back, R.id.iv_profile_edit, R.id.iv_profile_notification, R.id.tv_privacy,
                R.id.tv_terms, R.id.tv_delete_account, R.id.tv_logout};
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(new ProfileClickListener(this, i));
        }
        profileLoader.load();
    }

    // Back from a saved edit, the user is loaded again.
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the profile loads once per saved edit and not
        // on every return.
        if (AppConfig.profileUpdated) {
            AppConfig.profileUpdated = false;
            profileLoader.load();
        }
    }

    // Loads the profile of the signed-in user from the server; a user the server no longer knows
    // is signed out.
    public final class ProfileLoader implements SignInListener {
        public void load() {
            new ApiTask(this, helper.buildRequestBody("user_profile", 0, "", "", "", "", sharedPref.getUserId(),
                    "", "", "", "", "", "", "", null)).execute();
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSignInResult(String success, String status, String message, String userId, String userName,
                                   String gender, String phone, String image) {
            // A success other than "1" means no usable answer, so only an error shows and the data
            // already on screen stays.
            if (!success.equals("1")) {
                Toast.makeText(ProfileActivity.this, getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            } else if (!status.equals("1")) {
                Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                // The server answered but rejected the user, so its message is shown and the
                // session ends.
                helper.logout(ProfileActivity.this, sharedPref);
            } else {
                nameText.setText(userName);
                // The email comes from sharedPref, because the reply carries none.
                emailText.setText(sharedPref.getEmail());
                phoneText.setText(phone);
                // With no image the image spinner is hidden at once; otherwise
                // ProfileImageCallback receives Picasso's result.
                if (image.isEmpty()) {
                    findViewById(R.id.pb_iv_profile).setVisibility(View.GONE);
                } else {
                    Picasso.get().load(image).into(imageView, new ProfileImageCallback(ProfileActivity.this));
                }
            }
        }
    }
}
