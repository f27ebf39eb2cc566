/*
 * A generated MKV video is served from a local HttpServer. The stub server's data.json is copied
 * with its media URLs pointing there and post 101's URL emptied, and ApiServer is restarted on
 * that copy. The tests follow a dashboard tile into the details screen and both players, and check
 * the message shown for a post without a stream.
 */
package nemosofts.online.live.activity;

import static app.media.PlayerFragmentTest.idleUntil;
import static app.media.PlayerFragmentTest.writeMedia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.LatestFragment;
import app.media.EmbeddedImageFragment;
import app.media.PlayerFragment;
import app.media.PlayerFragmentTest;
import app.media.YoutubeStreamFragment;

import com.sun.net.httpserver.HttpServer;
import com.webizzy.shqipflixtv.R;

import config.AppConfig;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

// The details screen's cover and its player, on a WAV file served here; the server's posts point at it, 101 at nothing.
@RunWith(RobolectricTestRunner.class)
public class DetailsPlayerTest extends AccountTest {
    /**
     * The temporary folder holds the video and the rewritten server data, and is removed after
     * each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    HttpServer media;
    String here;

    @Before
    public void serveMedia() throws Exception {
        // Every path answers the player test's 30 s video; its frames pace the playback. Its VP8
        // decoder is listed first, as the player caches the decoders it finds for a type.
        new PlayerFragmentTest().videoDecoder();
        File mkv = tmp.newFile("a.mkv");
        writeMedia(mkv);
        byte[] video = Files.readAllBytes(mkv.toPath());
        // The loopback address with port 0 lets the system choose a free port, which is read back
        // below.
        media = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        media.createContext("/", ex -> {
            // The response length is known up front, so it is sent as a fixed Content-Length.
            ex.sendResponseHeaders(200, video.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(video);
            }
        });
        media.start();
        here = "http://127.0.0.1:" + media.getAddress().getPort() + "/";
        String root = System.getProperty("server.root");
        // The replacements run in order. Post 101's URL is emptied only after the rewrite, so it
        // is matched in its rewritten form.
        Files.writeString(new File(tmp.newFolder("server"), "data.json").toPath(), Files.readString(Path.of(root, "server", "data.json"))
                .replace("http://127.0.0.1/", here).replace(here + "video/101.mp4", ""));
        // The server started by AccountTest is replaced. server.root is changed only around the
        // new server's construction, so the new server must take its data folder when it is built.
        server.stop();
        System.setProperty("server.root", tmp.getRoot().getPath());
        server = new ApiServer(0);
        // The original root is restored so other tests keep reading the shared data.
        System.setProperty("server.root", root);
        // The new server's URL replaces the one that startServer set.
        AppConfig.serverUrl = server.url();
    }

    @After
    public void stopMedia() {
        // A delay of 0 closes the media server at once.
        media.stop(0);
    }

    static Fragment cover(VideoDetailsActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_details_cover);
    }

    static Intent play(VideoDetailsActivity a) {
        // This returns the intent started by the cover's play button, or null when the button
        // started nothing.
        cover(a).requireView().findViewById(R.id.imagePlay).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    // Post 104 is a YouTube post, its similar item 103 a plain stream.
    @Test
    public void tileThenPlayOpensTheCoversPlayer() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Three seconds of looper time pass, long enough for the launcher to move on to the main
        // screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof LatestFragment);
        LatestFragment dashboard = (LatestFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // loaded may still be null, so it is compared with Boolean.TRUE rather than unboxed.
        await(() -> Boolean.TRUE.equals(dashboard.loaded));
        RecyclerView grid = dashboard.recyclerView;
        View tile = grid.findViewHolderForAdapterPosition(1).itemView;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point inside the tile form a tap delivered
        // through the grid's touch handling, not through performClick.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, tile.getLeft() + 1, tile.getTop() + 1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, tile.getLeft() + 1, tile.getTop() + 1, 0));
        ShadowLooper.idleMainLooper();
        VideoDetailsActivity a = Robolectric.buildActivity(VideoDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> cover(a) instanceof YoutubeStreamFragment);
        Intent youtube = play(a);
        // The embedded player's WebView is the first child of its content view.
        WebView web = (WebView) ((ViewGroup) Robolectric.buildActivity(EmbeddedYoutubePlayerActivity.class, youtube).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(here + "video/104.mp4", shadowOf(web).getLastLoadedUrl());

        VideoDetailsActivityTest.firstSimilar(a).itemView.performClick();
        await(() -> cover(a) instanceof EmbeddedImageFragment);
        ActivityController<EmbeddedPlayerActivity> player = Robolectric.buildActivity(EmbeddedPlayerActivity.class, play(a)).setup();
        PlayerFragment fragment = (PlayerFragment) player.get().getSupportFragmentManager().findFragmentById(R.id.fl_player);
        assertEquals(here + "video/103.mp4", fragment.streamUrl);
        // idleUntil keeps the looper running until the player reports that it is playing.
        assertTrue(idleUntil(() -> fragment.player.isPlaying()));
        // Tearing the player activity down before @After stops the media server ends playback
        // first.
        player.pause().stop().destroy();
    }

    @Test
    public void postWithoutUrlSaysStreamNotFound() throws Exception {
        VideoDetailsActivity a = VideoDetailsActivityTest.open("101");
        await(() -> cover(a) != null);
        // No player is started, and a toast says the stream was not found.
        assertNull(play(a));
        assertEquals(a.getString(R.string.stream_not_found), ShadowToast.getTextOfLatestToast());
    }
}
