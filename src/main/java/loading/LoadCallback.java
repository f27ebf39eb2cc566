/*
 * Each callback gets the elapsed-realtime time and the load's duration in milliseconds.
 * onLoadError also gets the running error count and returns a LoadErrorAction.
 */
package loading;

import java.io.IOException;

/** Told when a load completes, is canceled or fails; a failure answers whether to retry. */
public interface LoadCallback {
    void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException e, int errorCount);
}
