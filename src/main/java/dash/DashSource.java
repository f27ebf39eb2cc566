/*
 * Holds a DASH source's manifest state and drives loading through TaskLoader. startLoadingManifest
 * builds a ParsingTask for the current uri, gives the loader an ObjectAdapter for this source as
 * its callback, and reports loadStarted. The clock offset comes from a UtcTimingCallback, an NTP
 * query or the device clock. Each path that sets realtimeOffsetMs ends in processManifest(true),
 * which for a dynamic manifest posts refreshRunnable on the main looper. That runnable calls
 * startLoadingManifest again, so a live stream keeps reloading about every 5 s.
 */
package dash;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import androidx.media3.exoplayer.util.SntpClient;

import java.io.IOException;

import adapter.ObjectAdapter;
import dashmanifest.Manifest;
import upstream.ParsingTask;
import upstream.TaskLoader;

/** A DASH stream's manifest state: loads the manifest, reloads a live one, and keeps the server clock offset. */
public class DashSource {

    /** How many times a load of a data type is retried at least. */
    public interface ErrorPolicy {
        int minRetryCount(int dataType);
    }

    public final MediaSourceEventListener.EventDispatcher events = new MediaSourceEventListener.EventDispatcher();
    public final DataSource.Factory sourceFactory;
    public final ParsingLoadable.Parser<Manifest> manifestParser;
    public final TaskLoader loader = new TaskLoader();
    /**
     * Every data type gets at least 3 retries; startLoadingManifest passes this count to the
     * loader for the manifest's type.
     */
    public final ErrorPolicy errorPolicy = dataType -> 3;
    /**
     * Bound to the main looper, so refreshRunnable always runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable refreshRunnable = this::startLoadingManifest;
    /**
     * startLoadingManifest takes this lock to read manifestUri.
     */
    public final Object uriLock = new Object();
    public Uri manifestUri;
    public Manifest manifest;
    public IOException manifestFatalError;
    public boolean loadPending;
    public long loadStartMs, loadEndMs;
    public long expiredPublishTimeUs = C.TIME_UNSET;
    /**
     * Stays C.TIME_UNSET until a timing path sets it; once set, an elapsedRealtime value plus this
     * offset gives epoch milliseconds.
     */
    public long realtimeOffsetMs = C.TIME_UNSET;
    public int staleReloadAttempts, firstPeriodIndex;

    public DashSource(DataSource.Factory sourceFactory, Uri manifestUri, ParsingLoadable.Parser<Manifest> manifestParser) {
        this.sourceFactory = sourceFactory;
        this.manifestUri = manifestUri;
        this.manifestParser = manifestParser;
    }

    public void startLoadingManifest() {
        // Cancels any scheduled refresh first, so a direct call and a queued one never both start
        // a load.
        handler.removeCallbacks(refreshRunnable);
        Uri uri;
        synchronized (uriLock) {
            uri = manifestUri;
        }
        loadPending = false;
        ParsingTask task = new ParsingTask(sourceFactory, uri, C.DATA_TYPE_MANIFEST, manifestParser);
        // The time startLoading returns becomes the elapsed-realtime stamp of the loadStarted
        // event.
        long elapsedMs = loader.startLoading(task, new ObjectAdapter(this, 0), errorPolicy.minRetryCount(task.type));
        events.loadStarted(new LoadEventInfo(task.taskId, task.dataSpec, elapsedMs), task.type);
    }

    /**
     * Only reports the cancel to listeners; no field changes and no reload is scheduled.
     */
    public void handleLoadCanceled(ParsingTask task, long elapsedRealtimeMs, long loadDurationMs) {
        events.loadCanceled(new LoadEventInfo(task.taskId, task.dataSpec, elapsedRealtimeMs), task.type);
    }

    /** A live manifest is reloaded about 5 s after its last load. */
    public void processManifest(boolean scheduleRefresh) {
        // Requires manifest to be set whenever scheduleRefresh is true; a static manifest is never
        // reloaded from here.
        if (scheduleRefresh && manifest.isDynamic) {
            // Example: the last load ended at elapsedRealtime 100,000 and it is now 102,000, so
            // the delay is 3,000 ms. Once more than 5 s have passed, the max clamps the delay to 0
            // and the reload runs at once.
            handler.postDelayed(refreshRunnable, Math.max(0, loadEndMs + 5000 - SystemClock.elapsedRealtime()));
        }
    }

    /** Without a server time the device clock is used. */
    public void onUtcTimingError(IOException e) {
        Log.e("DashMediaSource", "Failed to resolve time offset.", e);
        // Example: currentTimeMillis 9,000,000 with elapsedRealtime 40,000 gives an offset of
        // 8,960,000.
        realtimeOffsetMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        processManifest(true);
    }

    public void loadNtpOffset() {
        // Both outcomes end in processManifest(true): success uses the NTP offset, and failure
        // goes through onUtcTimingError to the device clock.
        SntpClient.initialize(null, new SntpClient.InitializationCallback() {
            @Override
            public void onInitialized() {
                realtimeOffsetMs = SntpClient.getElapsedRealtimeOffsetMs();
                processManifest(true);
            }

            @Override
            public void onInitializationFailed(IOException error) {
                onUtcTimingError(error);
            }
        });
    }
}
