/*
 * Asynchronous steps run one after another. The app_details reply calls start; start either logs
 * in a remembered user again or goes straight to showAppOpenAd, and the login reply comes back
 * through onResult. showAppOpenAd then either opens the main screen itself or leaves it to the
 * ad's listeners. The error dialog also leads only to openMainActivity.
 */
package nemosofts.online.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.webizzy.shqipflixtv.R;

import ads.AppOpenManager;
import app.ads.AdManager;
import app.callbacks2.EventDispatcher;
import app.ui.divbinding.DivViewBinder;
import task.ApiTask;
import verify.VerifyListener;

// The splash screen: the app's details arrive, a remembered user signs in again, the app-open ad
// may show, then the main screen opens and this one closes.
public class LauncherActivity extends AppCompatActivity implements VerifyListener {

    public View progressView;
    /**
     * Reads the stored login: the logged-in and remember flags, the email and the password.
     */
    public DivViewBinder preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        progressView = findViewById(R.id.pb_splash);
        // The lambda below ignores the reply's three strings, so start runs whether or not the
        // details request succeeded.
        preferenceManager = new DivViewBinder(this);
        // The app's details (its ad settings) come first, then a remembered user signs in again.
        new ApiTask((VerifyListener) (success, status, message) -> start(), new AdManager(this).buildRequestBody("app_details",
                0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
    }

    public void start() {
        // Both flags must be set. A logged-in user who didn't choose remember skips the login and
        // goes straight to the ad.
        if (preferenceManager.isLoggedIn() && preferenceManager.isRemember()) {
            // The stored email and password fill their fixed positional slots in the user_login
            // body, with ApiTask.RESPONSE as the reply mode.
            new ApiTask(new EventDispatcher(this, 25), new AdManager(this).buildRequestBody("user_login", 0, "", "", "",
                    "", "", "", preferenceManager.getEmail(), "", "", preferenceManager.getPassword(), "", "", null), ApiTask.RESPONSE).execute();
        } else {
            showAppOpenAd();
        }
    }

    // The signed-in user's profile has been asked for (EventDispatcher kind 25); go on.
    @Override
    public void onResult(String success, String status, String message) {
        showAppOpenAd();
    }

    // The ad gets three seconds to load. Its listeners open the main screen once it closes.
    public void showAppOpenAd() {
        // When the settings don't allow app_open ads, the main screen opens at once, with no
        // three-second wait.
        if (!AdManager.isAdAllowed(this, "app_open")) {
            openMainActivity();
            return;
        }
        AppOpenManager manager = new AppOpenManager();
        // The manager gets this activity as its context before loadAd starts.
        manager.context = this;
        manager.loadAd(this);
        // Example: if the ad loads in 1.2 s, it still shows only at the 3 s mark. If it loads at
        // 3.5 s, the main screen has already opened, and this code doesn't show the ad.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (manager.isAdAvailable()) {
                manager.showAd(this);
            } else {
                openMainActivity();
            }
        }, 3000);
    }

    /**
     * Not cancelable, so OK is the only way out, and it always opens the main screen.
     */
    public void errorDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openMainActivity()).show();
    }

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task. finish then
        // closes the splash, so Back doesn't return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
