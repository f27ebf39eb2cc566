/*
 * Each test builds the object an ObjectAdapter wraps, drives the adapter through one role's
 * callback methods, then reads the wrapped object's state. The DASH tests share one source whose
 * data source always answers the same timing body. They feed manifests through ParsingTask with a
 * parser that ignores the stream, so any manifest can be loaded without parsing. Where work is
 * posted, the tests idle the main looper to run it.
 */
package adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.media3.common.C;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.exoplayer.dash.DashManifestStaleException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import dash.DashSource;
import dashmanifest.Manifest;
import header.ClassHeaderReader;
import http.BodyConverter;
import http.HttpCall;
import http.HttpResult;
import mediabase.MediaParseException;
import metadata.ArrayVisitor;
import naming.Identifier;
import menu.CascadingPopup;
import menu.ShownMenu;
import okhttp3.ResponseBody;
import rest.ApiResponse;
import rpc.RpcMetadata;
import rpcclient.ClientStream;
import rpcclient.TransportState;
import upstream.ParsingTask;

// The adapter's library roles that carry a rule: DASH manifest loading and timing, menu hover, stream headers, call adapters.
@RunWith(RobolectricTestRunner.class)
public class ObjectAdapterRolesTest {
    // The timing url's body is the server time, 10 s after the epoch.
    private final DashSource source = new DashSource(
            () -> new ByteArrayDataSource("1970-01-01T00:00:10Z".getBytes()), Uri.parse("https://m/a.mpd"), null);
    /**
     * The adapter wraps the shared source, so state set by one DASH step carries into the next
     * within a test.
     */
    private final ObjectAdapter callback = new ObjectAdapter(source, 0);

    private ParsingTask loaded(Manifest m) throws IOException {
        // The parser returns m whatever it reads, so after load the task's result is m, or null
        // for the retry test.
        ParsingTask task = new ParsingTask(source.sourceFactory, source.manifestUri, 0, (uri, in) -> m);
        task.load();
        return task;
    }

    private static Manifest manifest(boolean live, Manifest.UtcTiming timing, long... starts) {
        Manifest.Period[] periods = new Manifest.Period[starts.length];
        // Each start time becomes one period, in order; the other manifest fields are the same for
        // every call.
        for (int i = 0; i < starts.length; i++) periods[i] = new Manifest.Period(starts[i]);
        return new Manifest(Arrays.asList(periods), live, 10, null, timing);
    }

    @Test
    public void manifestErrorsRetryOneSecondMorePerFailureUpToFiveUnlessUnrecoverable() throws Exception {
        ParsingTask task = loaded(null);
        // Delays follow the failure count: count 1 gives 0 ms, count 3 gives 2000, and count 9
        // would give 8000 but is capped at 5000.
        assertEquals(0, callback.onLoadError(task, 0, 0, new IOException(), 1).retryDelayMs);
        assertEquals(2000, callback.onLoadError(task, 0, 0, new IOException(), 3).retryDelayMs);
        assertEquals(5000, callback.onLoadError(task, 0, 0, new IOException(), 9).retryDelayMs);
        // A parse error, and an IO error caused by a data source failure with this reason code,
        // end loading instead of retrying.
        assertFalse(callback.onLoadError(task, 0, 0, new MediaParseException("bad", null), 1).isRetry());
        assertFalse(callback.onLoadError(task, 0, 0, new IOException(new DataSourceException(2008)), 1).isRetry());
    }

    // Expired periods shift the index, a stale live manifest is retried three times and then fails, and the
    // direct UTC timing sets the clock offset from the load's end.
    @Test
    public void loadedManifestIsAppliedUnlessStaleAndDirectTimingSetsTheClockOffset() throws Exception {
        Manifest first = manifest(false, null, 0, 10000, 20000);
        callback.onLoadCompleted(loaded(first), 5000, 1000);
        assertSame(first, source.manifest);
        // Load start is the completion time less the duration: 5000 - 1000 = 4000.
        assertEquals(4000, source.loadStartMs);
        Manifest live = manifest(true, new Manifest.UtcTiming("urn:mpeg:dash:utc:direct:2014", "1970-01-01T00:00:10Z"), 20000);
        callback.onLoadCompleted(loaded(live), 6000, 0);
        assertSame(live, source.manifest);
        // The old periods started at 0, 10000 and 20000; the live manifest starts at 20000, the
        // third, so two expired periods move the index to 2.
        assertEquals(2, source.firstPeriodIndex);
        // The direct timing value is 10 s, or 10000 ms, and the load ended at 6000, so the offset
        // is 10000 - 6000 = 4000.
        assertEquals(4000, source.realtimeOffsetMs);

        source.expiredPublishTimeUs = 10000;
        Manifest stale = manifest(true, null, 20000);
        // Three stale completions are tolerated: the live manifest stays current and no error is
        // recorded.
        for (int i = 0; i < 3; i++) callback.onLoadCompleted(loaded(stale), 7000, 0);
        assertSame(live, source.manifest);
        assertNull(source.manifestFatalError);
        // The fourth stale completion records the fatal stale-manifest error.
        callback.onLoadCompleted(loaded(stale), 7000, 0);
        assertTrue(source.manifestFatalError instanceof DashManifestStaleException);
    }

    // An http-iso timing url is loaded and its ISO time parsed; an unknown scheme falls back to the device clock.
    @Test
    public void httpIsoTimingLoadsTheServerTimeAndUnknownSchemeUsesTheDeviceClock() throws Exception {
        callback.onLoadCompleted(loaded(manifest(true, new Manifest.UtcTiming("urn:mpeg:dash:utc:http-iso:2014", "https://t/"), 0)), 3000, 0);
        // Polls for up to 300 rounds of 10 ms, idling the main looper so the timing load's posted
        // result is applied.
        for (int i = 0; i < 300 && source.realtimeOffsetMs == C.TIME_UNSET; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The offset should be server time minus current elapsed time, 10000 - now, within one
        // second.
        assertTrue(Math.abs(source.realtimeOffsetMs - 10000 + android.os.SystemClock.elapsedRealtime()) < 1000);

        source.realtimeOffsetMs = C.TIME_UNSET;
        callback.onLoadCompleted(loaded(manifest(true, new Manifest.UtcTiming("urn:other", ""), 0)), 3000, 0);
        // Any offset above 1,000,000 ms tells the device clock apart from the 10 s server time.
        assertTrue(source.realtimeOffsetMs > 1_000_000);
    }

    @Test
    public void hoverSchedulesTheSubmenuOpenOnlyForAShownMenuAndExitCancelsIt() {
        Handler handler = new Handler(Looper.getMainLooper());
        CascadingPopup popup = new CascadingPopup(handler);
        MenuBuilder shown = new MenuBuilder(RuntimeEnvironment.getApplication());
        MenuBuilder other = new MenuBuilder(RuntimeEnvironment.getApplication());
        popup.shownMenus.add(new ShownMenu(shown));
        ObjectAdapter hover = new ObjectAdapter(popup, 0);
        MenuItem item = shown.add("a");
        hover.onItemHoverEnter(other, item);
        // An item hovered in a menu that is not shown posts nothing for that menu.
        assertFalse(handler.hasMessages(0, other));
        hover.onItemHoverEnter(shown, item);
        // Hovering in the shown menu leaves a pending message with what 0 and the menu as its
        // token.
        assertTrue(handler.hasMessages(0, shown));
        hover.onItemHoverExit(shown, item);
        // Leaving the item removes that pending message before it runs.
        assertFalse(handler.hasMessages(0, shown));
    }

    @Test
    public void streamHeadersCarryThePathAndAPayloadGoesAsGetWithBase64Query() {
        StringWriter out = new StringWriter();
        ClientStream stream = new ClientStream(new ClientStream.Method("svc/Call"), new TransportState(out));
        RpcMetadata headers = new RpcMetadata();
        headers.put("te", "trailers");
        new ObjectAdapter(stream, 0).writeHeaders(headers, new byte[] {1, 2, 3});
        assertTrue(stream.useGet);
        // A payload switches the stream to GET. Headers are written as name: value lines ending in
        // a blank line, with the payload Base64 encoded as the path's query.
        assertEquals(":path: /svc/Call?AQID\nte: trailers\n\n", out.toString());
    }

    // The future completes with a 2xx body and fails otherwise; a null conversion becomes an empty Optional.
    @Test
    public void callAdaptersCompleteOnSuccessOnlyAndWrapConversionsInOptional() {
        CompletableFuture<Object> ok = new CompletableFuture<>(), bad = new CompletableFuture<>();
        HttpCall call = new HttpCall() { };
        new ObjectAdapter(ok, 0).onResponse(call, new HttpResult(new ApiResponse(200, "x", null), "x"));
        new ObjectAdapter(bad, 0).onResponse(call, new HttpResult(new ApiResponse(500, null, "e"), null));
        // A 200 response completes the future with its body, while a 500 fails it.
        assertEquals("x", ok.getNow(null));
        assertTrue(bad.isCompletedExceptionally());
        // A converter returning null yields an empty Optional, not null.
        assertEquals(Optional.empty(), new ObjectAdapter((BodyConverter<?, ?>) body -> null, 0).convert(ResponseBody.create("", null)));
    }

    @Test
    public void annotationVisitorCollectsOnlyTheArrayNamedB() {
        ClassHeaderReader reader = new ClassHeaderReader();
        ObjectAdapter v = new ObjectAdapter(reader, 0);
        // Arrays with any other name get no visitor.
        assertNull(v.visitArray(new Identifier("d1")));
        ArrayVisitor b = v.visitArray(new Identifier("b"));
        b.visit("ir");
        b.visitEnd();
        // Strings visited in array b reach the reader's serializedIr once the visitor ends.
        assertArrayEquals(new String[] {"ir"}, reader.serializedIr);
    }
}
