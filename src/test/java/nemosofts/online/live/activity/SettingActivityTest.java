/*
 * Checks SettingActivity's cache tools. A 3 MB file written under the app's cache directory before
 * the screen opens must show as 3.00 MB. Tapping clear must delete the file, show 0 MB, toast
 * cache_cleared and leave the progress dialog hidden.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.webizzy.shqipflixtv.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void clearCacheShowsSizeAndEmptiesCache() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1024 × 1024 bytes is exactly 3 in the 1024-based units the label uses, which
            // formats to 3.00 with two decimals.
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        assertEquals("3.00 MB", size.getText().toString());

        activity.findViewById(R.id.ll_clear_cache).performClick();
        // The clear finishes asynchronously, so the loop sleeps 20 ms and idles the looper up to
        // 100 times, about two seconds in all, until the label reads 0 MB.
        for (int i = 0; i < 100 && !"0 MB".contentEquals(size.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("0 MB", size.getText().toString());
        assertFalse(cached.exists());
        assertEquals(activity.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
    }
}
