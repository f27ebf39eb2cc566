/*
 * Exercises the app-level roles of MultiRoleHandler and ActionHolder under Robolectric, each built
 * from a leading int and the collaborators it acts on. The first test runs the play gate, which
 * spends a stored reward credit or asks for a reward. The second feeds Google sign-in results into
 * a real SignInActivity. The third runs the captcha site-key lookup, which caches a client per
 * tenant. Each test checks its result through shared preferences, captured callbacks or cached
 * tasks.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CreditManager;
import adapter.ItemAdapter;
import adapter.PlayListener;
import adapters.AdHelper;
import adapters.CreditStore;
import adapters.LiveAdapter;
import app.ui.divbinding.DivViewBinder;
import captcha.CaptchaState;
import com.google.android.gms.internal.firebase_auth_api.zzafn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import firebaseapps.AppInstance;
import liveui.RewardCallback;
import nemosofts.online.live.activity.MainActivity;
import nemosofts.online.live.activity.SignInActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRolesTest {
    /**
     * One application context serves every test; the settings stores and activities below all read
     * and write through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void livePlaySpendsCreditElseAsksForReward() {
        DivViewBinder settings = new DivViewBinder(app);
        // Exactly one credit is stored, and commit writes synchronously, so the first play request
        // can pay with it and the second finds none.
        settings.secondary.edit().putInt("reward_credit", 1).commit();
        List<String> calls = new ArrayList<>();
        RewardCallback[] prompt = new RewardCallback[1];
        LiveAdapter live = new LiveAdapter(app, new CreditStore(settings), new AdHelper() {
            public void proceed(int position, String label) { calls.add("play " + position + " " + label); }
            // The reward callback is kept rather than fired, so the test decides when the reward
            // arrives.
            public void showRewardPrompt(int position, RewardCallback cb) { prompt[0] = cb; }
        });
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(new View(app)) { };
        MultiRoleHandler gate = new MultiRoleHandler(0, holder, live);
        // Credit 1 drops to 0 and position 4 plays at once with the label "Live".
        gate.onPlayRequested(4);
        assertEquals(0, settings.getRewardCredit());
        // With zero credit the gate calls showRewardPrompt instead of proceed, so calls still
        // holds only the first play.
        gate.onPlayRequested(5);
        assertEquals(List.of("play 4 Live"), calls);
        // Firing the kept callback for position 5 completes the play that was held back.
        prompt[0].onRewarded(5);
        assertEquals(List.of("play 4 Live", "play 5 Live"), calls);

        // The channel list's gate follows the same rule.
        Object[] unlock = new Object[1];
        // The credit is still 0, so clicking item 6 reaches onLocked and not onPlay.
        ItemAdapter items = new ItemAdapter(app, new CreditManager(settings), new PlayListener() {
            public void onPlay(int position, String label) { calls.add("item " + position); }
            public void onLocked(int position, Object cb) { unlock[0] = cb; }
        });
        new ActionHolder(0, holder, items).onItemClick(6);
        ((adapter.UnlockCallback) unlock[0]).onUnlocked(6);
        assertEquals("item 6", calls.get(2));
    }

    @Test
    public void googleSignInStoresLoginOrShowsFieldError() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        MultiRoleHandler result = new MultiRoleHandler(0, "auth-1", activity);
        result.onStart();
        // A first value of "1" with a second of "0" is a failure: the message is shown as the
        // email field's error and nothing is stored.
        result.onLoginResult("1", "0", "Email already exists", "", "", "");
        assertEquals("Email already exists", activity.editEmail.getError().toString());

        // On success the stored auth_id is the one given to the constructor, not one from the
        // result, and login type and logged-in flag are written too.
        result.onLoginResult("1", "1", "Welcome", "7", "Ann", "ann@example.com");
        SharedPreferences prefs = activity.sharedPref.secondary;
        assertEquals("auth-1", prefs.getString("auth_id", null));
        assertEquals("Google", prefs.getString("loginType", null));
        assertTrue(prefs.getBoolean("islogged", false));
        // After a successful login the next started activity is MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void captchaSiteKeyIsTakenFromItsPath() throws Exception {
        CaptchaState state = new CaptchaState(new AppInstance(app));
        MultiRoleHandler lookup = new MultiRoleHandler(0, "tenant", state);
        // A site key of the form projects/p/keys/KEY is accepted; the returned task succeeds and
        // is cached under the tenant given to the constructor.
        Task<?> client = (Task<?>) lookup.then(Tasks.forResult(new zzafn("projects/p/keys/KEY")));
        assertTrue(client.isSuccessful());
        assertEquals(client, state.clients.get("tenant"));
        // A key lacking the projects prefix fails with a message that names the rejected key.
        Task<?> bad = (Task<?>) lookup.then(Tasks.forResult(new zzafn("keys/KEY")));
        assertEquals("Invalid siteKey format keys/KEY", bad.getException().getMessage());
        // An empty key also yields a failed task.
        Task<?> none = (Task<?>) lookup.then(Tasks.forResult(new zzafn("")));
        assertFalse(none.isSuccessful());
        // Lookups only cache under their own tenant, so no other key appears.
        assertNull(state.clients.get("other"));
    }
}
