/*
 * Cycles the player's resize mode on each tap of the fragment's resize button: fill, zoom, then
 * fit. Each branch sets the view's resize mode, keeps the video scaling mode at scale-to-fit,
 * shows the controller and passes the mode name to DeviceUtils.showResizeLabel. It then replaces
 * the button's click listener with one the fragment holds, so the next tap runs whatever that
 * field holds.
 */
package app.media;

import android.view.View;

import helpers.DeviceUtils;

import androidx.media3.common.C;
import androidx.media3.ui.AspectRatioFrameLayout;

public final class ResizeModeListener implements View.OnClickListener {
    // Each mode switches the resize button to the listener for the next mode
    public final int type;
    public final PlayerFragment fragment;

    public ResizeModeListener(PlayerFragment playerFragment, int type) {
        this.type = type;
        this.fragment = playerFragment;
    }

    @Override 
    public final void onClick(View view) {
        // Type 0 sets fill and hands the next tap to secondaryModeListener, type 1 sets zoom and
        // hands it to tertiaryModeListener, and any other type sets fit and hands it to
        // resizeClickListener. The cycle closes only if those fields hold listeners of types 1, 2
        // and 0.
        switch (this.type) {
            case 0:
                PlayerFragment playerFragment = this.fragment;
                playerFragment.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                playerFragment.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                playerFragment.playerView.showController();
                DeviceUtils.showResizeLabel(playerFragment.playerView, "Full Screen");
                playerFragment.resizeBtn.setOnClickListener(playerFragment.secondaryModeListener);
                break;
            case 1:
                PlayerFragment playerFragment2 = this.fragment;
                playerFragment2.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                playerFragment2.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                playerFragment2.playerView.showController();
                DeviceUtils.showResizeLabel(playerFragment2.playerView, "Zoom");
                playerFragment2.resizeBtn.setOnClickListener(playerFragment2.tertiaryModeListener);
                break;
            default:
                PlayerFragment playerFragment3 = this.fragment;
                playerFragment3.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                playerFragment3.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                playerFragment3.playerView.showController();
                DeviceUtils.showResizeLabel(playerFragment3.playerView, "Fit");
                playerFragment3.resizeBtn.setOnClickListener(playerFragment3.resizeClickListener);
                break;
        }
    }
}
