/*
 * Adds one string getter to DivViewBinder, reading its secondary store with an empty string as the
 * fallback.
 */
package app.ads;

import android.content.Context;

import app.ui.divbinding.DivViewBinder;

// The app's settings, read by key.
public class SettingsStore extends DivViewBinder {
    public SettingsStore(Context context) {
        super(context);
    }

    public String getString(String key) {
        return secondary.getString(key, "");
    }
}
