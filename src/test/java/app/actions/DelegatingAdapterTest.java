/*
 * Covers six unrelated roles of DelegatingAdapter, each picked by the object handed to its
 * constructor. The roles are an image format check, a stream-to-file encoder, a Kotlin declaration
 * renderer, an RTP load-error policy, a template provider and a sign-in result handler. Every test
 * builds its own collaborators, so the tests share no state. The TemporaryFolder rule gives each
 * test a fresh directory, which JUnit deletes afterwards.
 */
package app.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.TrackFormat;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import descriptorimpl.ClassDescriptorBase;
import descriptorimpl.FunctionDescriptorImpl;
import descriptorimpl.ValueParameterDescriptorImpl;
import encoding.EncodingOptions;
import loading.Loader;
import nemosofts.online.live.activity.SignInActivity;
import playback.SessionPlaybackException;
import pools.ByteArrayPool;
import render.DescriptorRenderer;
import render.RendererOptions;
import rtsp.RtpDataLoadable;
import rtsp.RtspPeriod;
import rtsp.RtspTrack;
import store.StoreOptions;
import templates.JsonTemplate;
import types.KotlinType;
import types.TypeConstructor;

@RunWith(RobolectricTestRunner.class)
public class DelegatingAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a KotlinType whose constructor carries only a name with empty lists, so rendered
     * output depends on the name alone.
     */
    private static KotlinType type(String name) {
        return new KotlinType(new TypeConstructor(name, Collections.emptyList(), Collections.emptyList()),
                Collections.emptyList(), false);
    }

    @Test
    public void imageFormatsAreHandledByMimeType() {
        DelegatingAdapter decoder = new DelegatingAdapter(null, 0);
        TrackFormat format = new TrackFormat();
        format.sampleMimeType = "image/jpeg";
        // Only the mime type is set on the format, so each answer depends on that type alone.
        assertEquals(4, decoder.supportsFormat(format));
        format.sampleMimeType = "image/gif";
        assertEquals(1, decoder.supportsFormat(format));
        format.sampleMimeType = "video/mp4";
        assertEquals(0, decoder.supportsFormat(format));
    }

    @Test
    public void streamEncoderCopiesToTheFileOrReportsFalse() throws IOException {
        DelegatingAdapter encoder = new DelegatingAdapter(new ByteArrayPool(), 0);
        File file = folder.newFile();
        byte[] data = {1, 2, 3};
        assertTrue(encoder.encode(new ByteArrayInputStream(data), file, new EncodingOptions()));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // The folder root is a directory and cannot be written as a file, so encode reports false
        // instead of throwing.
        assertFalse(encoder.encode(new ByteArrayInputStream(data), folder.getRoot(), new EncodingOptions()));
    }

    @Test
    public void declarationsRenderAsKotlinSource() {
        DelegatingAdapter visitor = new DelegatingAdapter(new DescriptorRenderer(new RendererOptions()), 0);
        StringBuilder sb = new StringBuilder();
        // The supertype p.B is printed by its short name.
        visitor.visitClass(new ClassDescriptorBase("A", 1, 1, null, List.of(type("p.B"))), sb);
        assertEquals("class A : B", sb.toString());

        sb.setLength(0);
        // A kotlin.Any supertype is dropped, so nothing follows the interface's name.
        visitor.visitClass(new ClassDescriptorBase("I", 2, 4, null, List.of(type("kotlin.Any"))), sb);
        assertEquals("interface I", sb.toString());

        sb.setLength(0);
        ClassDescriptorBase data = new ClassDescriptorBase("D", 1, 1, null, Collections.emptyList());
        // isData is set after construction and adds the data modifier.
        data.isData = true;
        visitor.visitClass(data, sb);
        assertEquals("data class D", sb.toString());

        List<Object> params = List.of(new ValueParameterDescriptorImpl("x", type("kotlin.Int"), false, null));
        sb.setLength(0);
        visitor.visitFunction(new FunctionDescriptorImpl("f", params, type("kotlin.String"), Collections.emptyList(), null), sb);
        assertEquals("fun f(x: Int): String", sb.toString());
        sb.setLength(0);
        // A Unit return type is left out of the rendered signature.
        visitor.visitFunction(new FunctionDescriptorImpl("f", params, type("kotlin.Unit"), Collections.emptyList(), null), sb);
        assertEquals("fun f(x: Int)", sb.toString());
    }

    @Test
    public void rtpLoadErrorsRetryOnlyPortBinding() {
        RtspPeriod period = new RtspPeriod(new Handler(Looper.getMainLooper()));
        DelegatingAdapter listener = new DelegatingAdapter(period, 0);
        RtpDataLoadable loadable = new RtpDataLoadable(new RtspTrack(Uri.parse("rtsp://127.0.0.1/track1")));
        IOException early = new IOException("early");
        // Before the period is prepared, any load error is stored as its preparation error and is
        // never retried.
        assertSame(Loader.DONT_RETRY, listener.onLoadError(loadable, 0, 0, early, 1));
        assertSame(early, period.preparationError);

        // Once the period is prepared, an error caused by a BindException is retried three times
        // and given up on the fourth. The count carries across the calls on the same listener.
        period.prepared = true;
        IOException bind = new IOException(new BindException());
        for (int i = 0; i < 3; i++) {
            assertSame(Loader.RETRY, listener.onLoadError(loadable, 0, 0, bind, 1));
        }
        assertSame(Loader.DONT_RETRY, listener.onLoadError(loadable, 0, 0, bind, 1));
        // Any other error gives up at once and records a SessionPlaybackException on the period.
        assertSame(Loader.DONT_RETRY, listener.onLoadError(loadable, 0, 0, new IOException("lost"), 1));
        assertEquals("rtsp://127.0.0.1/track1", ((SessionPlaybackException) period.playbackException).getMessage());
    }

    @Test
    public void templatesComeFromTheStoreOrFail() throws Exception {
        TemplateStore store = new TemplateStore();
        DelegatingAdapter provider = new DelegatingAdapter(store, new StoreOptions());
        // An absent template gives null from get rather than an exception.
        assertNull(provider.get("card"));
        JsonTemplate card = new JsonTemplate(new JSONObject());
        store.templates.put("card", card);
        assertSame(card, provider.getOrThrow("card", new JSONObject()));
        // If getOrThrow returned normally, the AssertionError, being an Error and not an
        // Exception, would escape the catch and fail the test.
        try {
            provider.getOrThrow("row", new JSONObject());
            throw new AssertionError("missing template");
        } catch (Exception expected) {
            assertTrue(expected instanceof JSONException);
        }
    }

    @Test
    public void signInSavesTheLoginAndLeaves() {
        // The activity is only created, not resumed, which gives it views and preferences.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).create().get();
        activity.editEmail.setText("a@b.c");
        // The handler receives the server's answer as positional strings, and the fourth one, 7,
        // is what becomes the saved user id.
        new DelegatingAdapter(activity, 0).onSignInResult("1", "1", "Welcome", "7", "Ann", "f", "123", "");
        assertTrue(activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE).getBoolean("islogged", false));
        assertEquals("7", activity.sharedPref.getUserId());
        // isFinishing shows that the handler closed the sign-in screen after saving.
        assertTrue(activity.isFinishing());
    }
}
