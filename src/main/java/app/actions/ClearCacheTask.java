/*
 * Clears the app's internal and external cache directories on a background thread while
 * SettingActivity's progress dialog is shown, then dismisses the dialog, shows a toast and resets
 * the displayed cache size. The AsyncTask lifecycle fixes the order: onPreExecute and
 * onPostExecute run on the UI thread around doInBackground. Each step reaches the activity by
 * casting the listener's c field to SettingActivity.
 */
package app.actions;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.ClearCacheClickListener;

import com.webizzy.shqipflixtv.R;

import java.io.File;

import nemosofts.online.live.activity.SettingActivity;
import storage.FileUtils;

/**
 * Silences lint's warning about an AsyncTask that holds, through clickListener, a reference to an
 * activity while the task runs.
 */
@SuppressLint("StaticFieldLeak")
public final class ClearCacheTask extends AsyncTask<String, String, String> {

    public final ClearCacheClickListener clickListener;

    public ClearCacheTask(ClearCacheClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onPreExecute() {
        ((SettingActivity) clickListener.c).progressDialog.show();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... strings) {
        // Each directory gets its own try blocks, so a failure on the internal cache does not stop
        // the external cache from being cleared; the outer catch only logs.
        try {
            // Clearing cache directory
            File cacheDir = ((SettingActivity) clickListener.c).getCacheDir();
            if (cacheDir != null) {
                try {
                    if (cacheDir.isDirectory()) {
                        FileUtils.deleteDir(cacheDir);
                    }
                } catch (Exception ignored) {}
                try {
                    // Removes the directory itself after its contents. java.io.File.delete returns
                    // false rather than throwing when a directory is still not empty, and that
                    // result is ignored here.
                    cacheDir.delete();
                } catch (Exception ignored) {}
            }

            // Clearing external cache directory
            File externalCacheDir = ((SettingActivity) clickListener.c).getExternalCacheDir();
            // getExternalCacheDir returns null when shared storage is unavailable, and this branch
            // is then skipped.
            if (externalCacheDir != null) {
                try {
                    if (externalCacheDir.isDirectory()) {
                        FileUtils.deleteDir(externalCacheDir);
                    }
                } catch (Exception ignored) {}
                try {
                    externalCacheDir.delete();
                } catch (Exception ignored) {}
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // No result is produced, so onPostExecute always receives null.
        return null;
    }

    @Override
    public final void onPostExecute(String s) {
        ((SettingActivity) clickListener.c).progressDialog.dismiss();
        // The toast and the "0 MB" label appear whether or not each delete succeeded, because
        // failures were swallowed above.
        Toast.makeText(
                ((SettingActivity) clickListener.c),
                ((SettingActivity) clickListener.c).getString(R.string.cache_cleared),
                Toast.LENGTH_SHORT
        ).show();
        ((SettingActivity) clickListener.c).cacheSizeText.setText("0 MB");
        super.onPostExecute(s);
    }
}
