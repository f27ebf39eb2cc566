/*
 * The layout is built in code as one FrameLayout with the fl_player id, so fragment transactions
 * can target it. The first creation puts in the local player; after a recreation, the fragment
 * manager restores whichever fragment was there. A Cast session listener is added to the shared
 * CastContext in onCreate and removed in onDestroy. ActionDispatcher and CastManager are unshown;
 * the activity only passes them along.
 */
package nemosofts.online.live.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.ActionDispatcher;
import app.media.ChromecastScreenFragment;
import app.media.PlayerFragment;

import cast.CastManager;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.webizzy.shqipflixtv.R;

/**
 * Plays the intent's "streamUrl" in a PlayerFragment filling the screen; while a Cast session
 * lasts, the Chromecast screen takes its place.
 */
public class EmbeddedPlayerActivity extends AppCompatActivity {

    public CastManager castManager;
    public ActionDispatcher castListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.fl_player);
        setContentView(frame);
        // Skipped on recreation, because the restored fragment is already in the frame and a
        // replace would swap it for a new one.
        if (savedInstanceState == null) {
            showPlayer(true);
        }
        castManager = new CastManager(this);
        // The same listener object is kept in a field, because removal in onDestroy needs exactly
        // this instance.
        castListener = new ActionDispatcher(castManager, 0);
        CastContext.getSharedInstance(this).getSessionManager().addSessionManagerListener(castListener, CastSession.class);
    }

    @Override
    protected void onDestroy() {
        // Without this removal, the shared session manager would keep a reference to this
        // destroyed activity through its listener.
        CastContext.getSharedInstance(this).getSessionManager().removeSessionManagerListener(castListener, CastSession.class);
        super.onDestroy();
    }

    // The player on the intent's stream, or the Chromecast screen in its place.
    public void showPlayer(boolean local) {
        // A missing extra gives null, which is passed on to newInstance; the Cast branch doesn't
        // use the URL.
        String url = getIntent().getStringExtra("streamUrl");
        // commitNowAllowingStateLoss does the swap at once and doesn't throw when called after the
        // state has been saved, for example from a Cast callback while the app is in the
        // background.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_player, local
                ? PlayerFragment.newInstance(url, getIntent().getStringExtra("streamName"), "", false)
                : new ChromecastScreenFragment()).commitNowAllowingStateLoss();
    }
}
