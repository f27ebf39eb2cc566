package app.media;

import android.view.View;

import helpers.DeviceUtils;

import playerui.StreamPlayerView;

/**
 * Each click sets one resize mode and installs the next listener on the button. Modes used: 3
 * labelled Full Screen, 4 Zoom and 0 Fit. The cycle order depends on which type each
 * PlayerFragment listener field holds.
 */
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
        switch (this.type) {
            case 0:
                PlayerFragment playerFragment = this.fragment;
                playerFragment.playerView.setResizeMode(3);
                // After the mode changes, the player is refreshed and the controls' current state
                // is applied again.
                playerFragment.player.refresh();
                StreamPlayerView playerView = playerFragment.playerView;
                playerView.applyControlsState(playerView.getControlsState());
                DeviceUtils.showResizeLabel(playerFragment.playerView, "Full Screen");
                // Swapping the listener is what moves the button to the next mode. Without it,
                // every click would repeat this one.
                playerFragment.resizeButton.setOnClickListener(playerFragment.eventListener);
                break;
            case 1:
                PlayerFragment playerFragment2 = this.fragment;
                playerFragment2.playerView.setResizeMode(4);
                playerFragment2.player.refresh();
                StreamPlayerView playerView2 = playerFragment2.playerView;
                playerView2.applyControlsState(playerView2.getControlsState());
                DeviceUtils.showResizeLabel(playerFragment2.playerView, "Zoom");
                playerFragment2.resizeButton.setOnClickListener(playerFragment2.errorListener);
                break;
            default:
                PlayerFragment playerFragment3 = this.fragment;
                playerFragment3.playerView.setResizeMode(0);
                playerFragment3.player.refresh();
                StreamPlayerView playerView3 = playerFragment3.playerView;
                playerView3.applyControlsState(playerView3.getControlsState());
                DeviceUtils.showResizeLabel(playerFragment3.playerView, "Fit");
                playerFragment3.resizeButton.setOnClickListener(playerFragment3.resizeClickListener);
                break;
        }
    }
}
