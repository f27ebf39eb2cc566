/*
 * The test starts the app from its launcher against a stub server and lets the main screen load
 * for about three seconds. It then prints the action bar title and every visible text as an
 * indented tree. It asserts nothing, so its value lies in the printed output.
 */
package nemosofts.online.live.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ads.AppOpenTest;
import config.AppConfig;
import keystore.AndroidKeyStoreProvider;
import server.ApiServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// The program's start under Robolectric: the launcher, then the main screen, printed.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreen() throws Exception {
        // The key store provider goes in before the launcher starts.
        AndroidKeyStoreProvider.install();
        ApiServer server = new ApiServer(0);
        AppConfig.serverUrl = server.url();
        // The launcher asks for the app's details, then waits up to three seconds for an app-open ad.
        MainActivity main = AppOpenTest.launch();
        // The first screen's rows come from the server.
        for (int i = 0; i < 300; i++) {
            // This waits a fixed 300 × 10 ms, about 3 s, rather than for a condition, so slow
            // replies may be missed.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The server is stopped before printing, since printing reads only the views already
        // built.
        server.stop();
        System.out.println("== " + main.getSupportActionBar().getTitle());
        print(main.findViewById(android.R.id.content), "");
    }

    static void print(View view, String indent) {
        // A view that isn't visible is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // RecyclerView rows get an extra "  | " prefix, so list content stands apart in the
            // output.
            String inner = view instanceof RecyclerView ? indent + "  | " : indent;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), inner);
            }
        }
    }
}
