/*
 * Builds a new Bundle holding one string under the given key.
 */
package util;

import android.os.Bundle;

public final class BundleHelper {
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
