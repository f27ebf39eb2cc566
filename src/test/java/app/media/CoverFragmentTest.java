/*
 * Hosts each cover fragment in a bare FragmentActivity, clicks its imagePlay view and reads the
 * Intent that Robolectric recorded, without launching it. Each play call builds a new activity, so
 * getNextStartedActivity sees only that fragment's intent, and it is null when the click started
 * nothing. assertOpens checks both the target class and that the URL travels in the streamUrl
 * extra.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.PicassoProvider;
import com.webizzy.shqipflixtv.R;

import nemosofts.online.live.activity.EmbeddedPlayerActivity;
import nemosofts.online.live.activity.EmbeddedWebViewPlayerActivity;
import nemosofts.online.live.activity.EmbeddedYoutubePlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Cover screens: the play button opens the stream's player or browser; and the cast screen.
@RunWith(RobolectricTestRunner.class)
public class CoverFragmentTest {
    /**
     * Only compared with the extras; the recorded intents are never run, so nothing connects to
     * this address.
     */
    static final String URL = "http://127.0.0.1:8080/live/1.m3u8";

    @Before
    public void imageLoader() {
        // The device starts the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the view synchronously, so requireView works right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    static Intent play(Fragment fragment) {
        FragmentActivity activity = host(fragment);
        fragment.requireView().findViewById(R.id.imagePlay).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> player, Intent intent) {
        assertEquals(player.getName(), intent.getComponent().getClassName());
        assertEquals(URL, intent.getStringExtra("streamUrl"));
    }

    @Test
    public void coversOpenTheirPlayerActivity() {
        // The third argument true leaves the play view shown; the hidden case is in
        // emptyStreamUrlShowsNotFound.
        assertOpens(EmbeddedPlayerActivity.class, play(EmbeddedImageFragment.newInstance(URL, null, true)));
        assertOpens(EmbeddedYoutubePlayerActivity.class, play(YoutubeStreamFragment.newInstance(URL, null)));
        assertOpens(EmbeddedWebViewPlayerActivity.class, play(WebViewImageFragment.newInstance(URL, null)));
    }

    @Test
    public void externalCoverOpensBrowserOrVideoAppChooser() {
        Intent browser = play(ExternalImageFragment.newInstance(URL, null, "browser"));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(URL, browser.getDataString());
        Intent chooser = play(ExternalImageFragment.newInstance(URL, null, "other"));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(URL, target.getDataString());
        assertEquals("video/*", target.getType());
    }

    @Test
    public void emptyStreamUrlShowsNotFound() {
        EmbeddedImageFragment fragment = EmbeddedImageFragment.newInstance("", null, true);
        // An empty URL starts nothing and shows the stream_not_found toast instead.
        assertNull(play(fragment));
        assertEquals(fragment.getString(R.string.stream_not_found), ShadowToast.getTextOfLatestToast());
        // With false the play view is GONE even though the URL is valid.
        EmbeddedImageFragment hidden = EmbeddedImageFragment.newInstance(URL, null, false);
        host(hidden);
        assertEquals(View.GONE, hidden.requireView().findViewById(R.id.imagePlay).getVisibility());
    }

    @Test
    public void chromecastScreenShows() {
        ChromecastScreenFragment fragment = new ChromecastScreenFragment();
        host(fragment);
        View view = fragment.requireView();
        assertEquals(View.VISIBLE, view.getVisibility());
        // Child 1 of the fragment's root view holds the casting label.
        assertEquals(fragment.getString(R.string.casting), ((TextView) ((android.view.ViewGroup) view).getChildAt(1)).getText().toString());
    }
}
