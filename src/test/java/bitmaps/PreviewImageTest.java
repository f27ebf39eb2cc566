package bitmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.util.Base64;

import androidx.fragment.app.h_2;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import images.ImageRequest;
import imageviews.LoadableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageTest {

    @Test
    public void decodesTheBase64PreviewForTheView() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String source = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        List<Object> loaded = new ArrayList<>();
        List<Object> placeholders = new ArrayList<>();
        ImageRequest request = new ImageRequest();
        LoadableImageView view = new LoadableImageView(RuntimeEnvironment.getApplication());
        view.loadingTask = new CompletableFuture<>();
        DecodeHandler handler = new DecodeHandler(request, placeholders::add, null, 0xff112233, loaded::add);

        new h_2(source, true, new ResultDispatcher(1, handler, view)).run();
        assertEquals(6, ((Bitmap) loaded.get(0)).getWidth());
        assertNull(view.loadingTask);
        assertEquals(0, placeholders.size());
    }
}
