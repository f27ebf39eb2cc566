/*
 * PNG previews carried as base64 data URIs are decoded into bitmaps for a LoadableImageView. One
 * path goes through PreviewImageDecoder, ResultDispatcher and DecodeHandler, run inline. The other
 * is MultiRoleHandler's async load on an executor, where a second load into the same view cancels
 * the first. The bitmap's width tells which preview was delivered.
 */
package bitmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;

import androidx.fragment.app.PreviewImageDecoder;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.ui.MultiRoleHandler;

import images.ImageRequest;
import imageviews.LoadableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageTest {

    static String preview(int width) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Every preview is 4 pixels tall, and only its width varies from test to test.
        Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 text free of line breaks, so the URI is one string.
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void decodesTheBase64PreviewForTheView() {
        String source = preview(6);
        List<Object> loaded = new ArrayList<>();
        List<Object> placeholders = new ArrayList<>();
        ImageRequest request = new ImageRequest();
        LoadableImageView view = new LoadableImageView(RuntimeEnvironment.getApplication());
        // A pending task is set on the view so the test can see that delivery clears it.
        view.loadingTask = new CompletableFuture<>();
        // The placeholder callback goes to placeholders, which stays empty when the preview
        // decodes.
        DecodeHandler handler = new DecodeHandler(request, placeholders::add, null, 0xff112233, loaded::add);

        // run() is called directly, so decoding and delivery finish before the asserts.
        new PreviewImageDecoder(source, true, new ResultDispatcher(1, handler, view)).run();
        assertEquals(6, ((Bitmap) loaded.get(0)).getWidth());
        assertNull(view.loadingTask);
        assertEquals(0, placeholders.size());
    }

    @Test
    public void aSecondAsyncLoadIntoTheViewCancelsTheFirst() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CountDownLatch busy = new CountDownLatch(1);
        // This job holds the executor's only thread until the latch opens. Both loads below
        // therefore wait in the queue, and the first is still pending when the second replaces it.
        executor.submit(() -> {
            busy.await();
            return null;
        });
        MultiRoleHandler handler = new MultiRoleHandler(executor, 17);
        LoadableImageView view = new LoadableImageView(RuntimeEnvironment.getApplication());
        List<Object> loaded = new ArrayList<>();

        handler.loadImageAsync(view, new ImageRequest(), preview(6), 0, false, null, loaded::add);
        // The first load's future is kept from the view before the second load replaces it.
        Future<?> first = view.loadingTask;
        handler.loadImageAsync(view, new ImageRequest(), preview(8), 0, false, null, loaded::add);
        // Opening the latch lets the queued work run. awaitTermination waits for it, and idling
        // the main looper delivers any result posted there.
        busy.countDown();
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        assertTrue(first.isCancelled());
        // Only the second preview, 8 pixels wide, reaches the callback.
        assertEquals(1, loaded.size());
        assertEquals(8, ((Bitmap) loaded.get(0)).getWidth());
    }
}
