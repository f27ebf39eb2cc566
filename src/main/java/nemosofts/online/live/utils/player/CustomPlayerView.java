/*
 * Extends the media3 PlayerView so that every touch passes first through a gesture detector. Only
 * a scroll that starts on the left half is taken, and it moves the brightness of a
 * BrightnessController set from outside. Other touches, and all touches while no controller is
 * set, fall through to PlayerView.
 */
package nemosofts.online.live.utils.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import brightness.BrightnessController;

/**
 * The player view: a vertical swipe on its left half changes the screen brightness.
 */
public class CustomPlayerView extends PlayerView {
    public PlayerControlView controls;
    public BrightnessController brightnessControl;
    private final GestureDetector gestures;

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controls = findViewById(androidx.media3.ui.R.id.exo_controller);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (brightnessControl == null || e1 == null || e1.getX() > getWidth() / 2f || getHeight() == 0) {
                    return false;
                }
                // distanceY is the previous y minus the current y, so a swipe up gives a positive
                // dy and raises the value. A full-height swipe changes it by 1: on a 1000 px view,
                // 100 px up adds 0.1.
                brightnessControl.setBrightness(brightnessControl.getBrightness() + dy / getHeight());
                return true;
            }
        });
    }

    public void setBrightnessControl(BrightnessController brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
