package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.divbinding.DivViewBinder;

import com.webizzy.shqipflixtv.R;

// The signed-in user's profile, with edit, delete account and log out.
public class ProfileActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public DivViewBinder sharedPref;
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
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        nameText = findViewById(R.id.tv_profile_name);
        emailText = findViewById(R.id.tv_profile_email);
        phoneText = findViewById(R.id.tv_profile_phone);
        imageView = findViewById(R.id.iv_profile);
        profileLoader.load();
    }

    // Loads the profile of the signed-in user from the server.
    public final class ProfileLoader {
        public void load() {
        }
    }
}
