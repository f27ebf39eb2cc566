/*
 * This is the base class for the activity tests. JUnit runs startServer before and stopServer
 * after every test of a subclass, so AppConfig.serverUrl always points at a fresh stub server.
 * Subclasses may replace that server, as DetailsPlayerTest does. The static helpers let tests wait
 * for replies and check which screen was started.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.squareup.picasso.PicassoProvider;

import config.AppConfig;

import java.util.function.BooleanSupplier;

import keystore.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

// The stub server and the host's key store for the account screens' tests, and waiting for replies.
public abstract class AccountTest {
    /**
     * Subclasses may stop and replace this server, and stopServer stops whichever one it holds
     * last.
     */
    ApiServer server;

    // A fresh server for each test, so one test's changes to the data don't reach another.
    @Before
    public void startServer() throws Exception {
        // The key store provider is installed before any screen code runs.
        AndroidKeyStoreProvider.install();
        server = new ApiServer(0);
        AppConfig.serverUrl = server.url();
        // The device starts the manifest's providers (the details' cover loads its image); Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Runs the main looper until the condition holds (a reply arrived and was shown).
    static void await(BooleanSupplier condition) throws InterruptedException {
        // This polls for up to 500 × 10 ms, about 5 s. Sleeping lets background network threads
        // progress, and idling runs the callbacks they post to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // If the time runs out, this fails with the condition still false rather than letting the
        // test go on.
        assertTrue(condition.getAsBoolean());
    }

    static void assertStarted(Activity activity, Class<?> next) {
        // This takes the oldest intent recorded by the shadow. If no screen was started, the
        // intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
    }
}
