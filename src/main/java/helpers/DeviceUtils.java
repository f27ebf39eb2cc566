/*
 * Static helpers for the player screen; the class cannot be instantiated.
 */
package helpers;

import android.view.View;
import android.widget.Toast;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    // Tells which resize mode the player view now uses
    public static void showResizeLabel(View view, String label) {
        // Shows the label as a short toast in the view's context.
        Toast.makeText(view.getContext(), label, Toast.LENGTH_SHORT).show();
    }
}
