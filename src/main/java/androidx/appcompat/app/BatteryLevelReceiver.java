/*
 * Broadcast receiver that acts only for kind 7 and battery-changed intents, scaling the reported
 * charge onto an image level. Other kinds and actions are ignored.
 */
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

/**
 * Receiver whose kind picks its role. Kind 7: shows the battery charge on an icon, whose level
 * (0 to 10000) fills it.
 */
public class BatteryLevelReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public BatteryLevelReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 7 && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // A missing level (-1) or a scale that is not positive skips the update and avoids
            // dividing by zero. For example, level 45 of scale 100 gives the image level 4500.
            if (level >= 0 && scale > 0) {
                ((ImageView) target).setImageLevel(level * 10000 / scale);
            }
        }
    }
}
