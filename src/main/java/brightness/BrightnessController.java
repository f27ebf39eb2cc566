/*
 * Works on the window's layout parameters for one activity, reading and writing screenBrightness.
 */
package brightness;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Reads and sets the screen brightness of one activity's window, from 0 to 1.
 */
public class BrightnessController {
    public final Activity activity;

    public BrightnessController(Activity activity) {
        this.activity = activity;
    }

    /**
     * A window that follows the system setting reports 0.5, so -1 reads as 0.5.
     */
    public float getBrightness() {
        float value = activity.getWindow().getAttributes().screenBrightness;
        // A negative value means the window follows the system setting.
        return value < 0 ? 0.5f : value;
    }

    public void setBrightness(float value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamps the value to the range 0.01 to 1, so 0 becomes 0.01 and 1.5 becomes 1.
        params.screenBrightness = Math.max(0.01f, Math.min(1f, value));
        // Changing the params object alone does nothing; setAttributes applies it to the window.
        activity.getWindow().setAttributes(params);
    }
}
