/*
 * Writes a small Matroska file byte by byte, opens it through EmbeddedPlayerActivity with the
 * streamUrl and streamName extras and checks the PlayerFragment that the activity puts in
 * fl_player. ExoPlayer works on its own thread, so tests poll with idleUntil, which advances the
 * main looper's clock and also sleeps in real time. el, uint and block build EBML elements that
 * writeMedia nests into a file with one VP8 track and one PCM track; playing() joins that with
 * open and a wait for playback. close tears the activity down after each test so that no player
 * outlives it.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.webizzy.shqipflixtv.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import nemosofts.online.live.activity.EmbeddedPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

// The player screen as EmbeddedPlayerActivity hosts it, playing a small Matroska file made here.
@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    ActivityController<EmbeddedPlayerActivity> controller;
    PlayerFragment fragment;

    @Before
    public void videoDecoder() {
        // Lists a VP8 decoder so the video track is selected; without a surface none is opened.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.vp8")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/x-vnd.on2.vp8", 1920, 1080))
                        .setColorFormats(new int[] {0x7F420888}).build()).build());
    }

    @After
    public void close() {
        // Null only if open was never reached.
        if (controller != null) {
            // Steps the activity back in lifecycle order: pause, stop, destroy.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs up to 1000 rounds of 10 ms on the main looper clock plus 2 ms of real sleep for the
     * playback thread. It returns the last result instead of asserting, so a caller may also use
     * it as a fixed wait.
     */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        return done.getAsBoolean();
    }

    // EBML element: id, 8-byte size, body
    static byte[] el(int id, byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Skips high bytes until the first non-zero one, and write keeps only the low 8 bits, so
        // 0x4282 comes out as 42 82 and 0xA3 as A3.
        for (int shift = 24; shift >= 0; shift -= 8) {
            if ((id >>> shift) != 0) out.write(id >>> shift);
        }
        int n = 0;
        for (byte[] p : parts) n += p.length;
        // The size is always 8 bytes, 01 followed by n in the remaining seven; for example, a
        // 6-byte body gives 01 00 00 00 00 00 00 06.
        out.writeBytes(ByteBuffer.allocate(8).putLong(0x0100000000000000L | n).array());
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    static byte[] uint(int id, long v) {
        // Values always go out as 8 big-endian bytes, so uint(0xD7, 1) has a body of seven zero
        // bytes and then 01.
        return el(id, ByteBuffer.allocate(8).putLong(v).array());
    }

    static byte[] block(int track, int timeMs, int size) {
        // The body is 4 + size bytes: the track number with its top bit set, a 16-bit time, a 0x80
        // byte, then size zero bytes from the fresh buffer. timeMs must stay below 32768 to fit
        // the short; the largest value used is 29000.
        return el(0xA3, ByteBuffer.allocate(4 + size).put((byte) (0x80 | track)).putShort((short) timeMs).put((byte) 0x80).array());
    }

    // 30 s: a 1920x1080 VP8 frame each second, and 0.2 s of 16-bit 8 kHz mono PCM
    public static void writeMedia(File f) throws IOException {
        ByteArrayOutputStream cluster = new ByteArrayOutputStream();
        cluster.writeBytes(uint(0xE7, 0));
        // 3200 bytes is the 0.2 s of audio: 8000 samples per second × 0.2 s × 2 bytes = 3200.
        cluster.writeBytes(block(2, 0, 3200));
        // Thirty 16-byte video blocks at 0, 1000 … 29000 ms.
        for (int t = 0; t < 30000; t += 1000) cluster.writeBytes(block(1, t, 16));
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(el(0x1A45DFA3, el(0x4282, "matroska".getBytes())));
            out.write(el(0x18538067,
                    el(0x1549A966, uint(0x2AD7B1, 1000000)),
                    el(0x1654AE6B,
                            el(0xAE, uint(0xD7, 1), uint(0x83, 1), el(0x86, "V_VP8".getBytes()), el(0xE0, uint(0xB0, 1920), uint(0xBA, 1080))),
                            el(0xAE, uint(0xD7, 2), uint(0x83, 2), el(0x86, "A_PCM/INT/LIT".getBytes()),
                                    el(0xE1, el(0xB5, ByteBuffer.allocate(8).putDouble(8000).array()), uint(0x9F, 1), uint(0x6264, 16)))),
                    el(0x1F43B675, cluster.toByteArray())));
        }
    }

    View open(File media) {
        // The file's URI goes in as streamUrl, so the player reads it like any other stream.
        Intent intent = new Intent().putExtra("streamUrl", media.toURI().toString()).putExtra("streamName", "Test channel");
        controller = Robolectric.buildActivity(EmbeddedPlayerActivity.class, intent).setup();
        // The activity puts a PlayerFragment in fl_player during setup; the cast fails if that
        // slot holds anything else.
        fragment = (PlayerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_player);
        return fragment.requireView();
    }

    View playing() throws Exception {
        File media = tmp.newFile("a.mkv");
        writeMedia(media);
        View view = open(media);
        // Fails the test at once when playback never starts.
        assertTrue(idleUntil(() -> fragment.player.isPlaying()));
        return view;
    }

    static int icon(View view, int id) {
        // Reads the drawable resource the icon was created from, so icon checks compare R.drawable
        // ids.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensStreamAndPlays() throws Exception {
        View view = playing();
        assertEquals("Test channel", ((TextView) view.findViewById(R.id.tv_player_title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.pb_player).getVisibility());
        assertEquals(R.drawable.ic_pause, icon(view, R.id.iv_play));
        // A position past 1000 ms shows that time really advances, not just that the playing flag
        // is set.
        assertTrue(idleUntil(() -> fragment.player.getCurrentPosition() > 1000));
    }

    @Test
    public void playButtonPausesAndResumes() throws Exception {
        View view = playing();
        view.findViewById(R.id.iv_play).performClick();
        assertEquals(R.drawable.ic_play, icon(view, R.id.iv_play));
        assertFalse(fragment.player.isPlaying());
        // An array so the lambdas can count; each call increments it, so the first wait runs about
        // 50 rounds and the second about 100 more, whatever the player does.
        int[] steps = {0};
        // Once the playback thread has taken the pause, the position stays put.
        idleUntil(() -> ++steps[0] > 50);
        long paused = fragment.player.getCurrentPosition();
        idleUntil(() -> ++steps[0] > 150);
        assertEquals(paused, fragment.player.getCurrentPosition());
        view.findViewById(R.id.iv_play).performClick();
        assertEquals(R.drawable.ic_pause, icon(view, R.id.iv_play));
        assertTrue(idleUntil(() -> fragment.player.getCurrentPosition() > paused));
    }

    // Leaving the screen pauses playback, and the button shows play until the screen comes back.
    @Test
    public void pausedWhileReadyShowsThePlayIcon() throws Exception {
        View view = playing();
        controller.pause();
        assertEquals(R.drawable.ic_play, icon(view, R.id.iv_play));
        controller.resume();
        assertEquals(R.drawable.ic_pause, icon(view, R.id.iv_play));
    }

    // A view made again while the fragment lives plays on a new player; the old one is released.
    @Test
    public void viewMadeAgainReleasesTheOldPlayerAndPlays() throws Exception {
        playing();
        ExoPlayer old = fragment.player;
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // Detaching and then attaching destroys the view and builds it again while the fragment
        // itself stays.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // Checked on the old instance, which the field no longer points to after the attach.
        assertEquals(Player.STATE_IDLE, old.getPlaybackState());
        assertTrue(idleUntil(() -> fragment.player.isPlaying()));
    }

    @Test
    public void fullScreenTogglesAndBackLeavesItFirst() throws Exception {
        View view = playing();
        View top = view.findViewById(R.id.rl_video_top);
        // The top bar stays hidden outside full screen.
        assertEquals(View.GONE, top.getVisibility());
        view.findViewById(R.id.img_full_scr).performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.exo_resize).getVisibility());
        assertEquals(R.drawable.ic_fullscreen_exit, icon(view, R.id.img_full_scr));
        view.findViewById(R.id.img_full_scr).performClick();
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(R.drawable.ic_fullscreen, icon(view, R.id.img_full_scr));

        // In full screen, the first back leaves full screen and keeps the activity; only the next
        // back finishes it.
        view.findViewById(R.id.img_full_scr).performClick();
        view.findViewById(R.id.iv_back_player).performClick();
        assertEquals(View.GONE, top.getVisibility());
        assertFalse(controller.get().isFinishing());
        view.findViewById(R.id.iv_back_player).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void failingStreamShowsRetryAndRetryPlays() throws Exception {
        // The file does not exist yet, so loading fails and the retry button appears.
        File media = new File(tmp.getRoot(), "later.mkv");
        View view = open(media);
        View retry = view.findViewById(R.id.btn_try_again);
        assertTrue(idleUntil(() -> retry.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, view.findViewById(R.id.pb_player).getVisibility());
        assertEquals(R.drawable.ic_play, icon(view, R.id.iv_play));
        // Only checks that a toast was shown, not its text.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);

        // Written now, so the same URI loads on retry.
        writeMedia(media);
        retry.performClick();
        // The retry button hides itself at once, before the new load finishes.
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(idleUntil(() -> fragment.player.isPlaying()));
        assertEquals(R.drawable.ic_pause, icon(view, R.id.iv_play));
    }

    @Test
    public void mediaInfoShowsVideoAndAudioFormat() throws Exception {
        View view = playing();
        view.findViewById(R.id.iv_media_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String video = ((TextView) dialog.findViewById(R.id.tv_info_video)).getText().toString();
        String audio = ((TextView) dialog.findViewById(R.id.tv_info_audio)).getText().toString();
        // "1080p" comes from the track height; the width and height are the values written in
        // writeMedia.
        assertEquals("Video Quality: 1080p\n\nVideo Width: 1920\n\nVideo Height: 1080\n", video);
        // The sample rate and channel count match track 2, and the PCM reaches the player as
        // audio/raw.
        assertEquals("Audio Sample Rate: 8000\n\nAudio Channels: 1\n\nAudio Type: audio/raw\n\nAudio MIME Type: audio/raw\n", audio);
        dialog.findViewById(R.id.iv_close_vw).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mediaInfoWaitsWhilePaused() throws Exception {
        View view = playing();
        view.findViewById(R.id.iv_play).performClick();
        view.findViewById(R.id.iv_media_info).performClick();
        // While paused, the info button only shows a toast and builds no dialog.
        assertEquals(fragment.getString(R.string.please_wait_a_minute), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void resizeButtonCyclesModes() throws Exception {
        View view = playing();
        // The resize control is checked as visible in full screen, so the test enters full screen
        // first.
        view.findViewById(R.id.img_full_scr).performClick();
        View resize = view.findViewById(R.id.exo_resize);
        String[] labels = {"Full Screen", "Zoom", "Fit", "Full Screen"};
        // Each click moves to the next mode and shows its toast; the fourth click returns to 3, so
        // the order wraps after Fit.
        int[] modes = {3, 4, 0, 3};
        for (int i = 0; i < modes.length; i++) {
            resize.performClick();
            assertEquals(modes[i], fragment.playerView.getResizeMode());
            assertEquals(labels[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void castSessionShowsTheChromecastScreenUntilItEnds() throws Exception {
        playing();
        SessionManager sessions = CastContext.getSharedInstance(controller.get()).getSessionManager();
        // Starting a session swaps fl_player to ChromecastScreenFragment synchronously.
        sessions.startSession();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_player) instanceof ChromecastScreenFragment);
        sessions.endCurrentSession(true);
        // Ending the session puts a PlayerFragment back in fl_player, so the field is read again
        // before waiting for playback.
        fragment = (PlayerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_player);
        assertTrue(idleUntil(() -> fragment.player.isPlaying()));
    }
}
