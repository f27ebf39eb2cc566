/*
 * Shows the combined size of the app's internal and external cache folders in megabytes, and hands
 * clearing them to ClearCacheClickListener.
 */
package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ClearCacheClickListener;

import com.webizzy.shqipflixtv.R;

import java.util.Locale;

import storage.FileUtils;

// Settings: shows the cache size and clears the cache.
public class SettingActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public TextView cacheSizeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.settings);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        cacheSizeText = findViewById(R.id.tv_cache_size);
        long size = FileUtils.size(getCacheDir()) + FileUtils.size(getExternalCacheDir());
        // Bytes are divided by 1024 × 1024, so 3,145,728 bytes shows "3.00 MB"; Locale.US keeps a
        // dot as the decimal separator whatever the device language.
        cacheSizeText.setText(String.format(Locale.US, "%.2f MB", size / (1024f * 1024f)));
        findViewById(R.id.ll_clear_cache).setOnClickListener(new ClearCacheClickListener(this));
    }
}
