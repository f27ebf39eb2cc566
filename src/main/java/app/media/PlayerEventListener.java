/*
 * Reacts to ExoPlayer events for a PlayerFragment by updating that fragment's views: screen-on,
 * spinner, play button and retry button. Only three callbacks act, those for playing changes,
 * errors and playback state, and every other Player.Listener callback has an empty body, so those
 * events are ignored. An error leaves the player stopped until PlayerControlListener's retry
 * action rebuilds the source.
 */
package app.media;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.Metadata;
import androidx.media3.common.*;

import com.webizzy.shqipflixtv.R;

import androidx.media3.common.text.CueGroup;

import java.util.List;

public final class PlayerEventListener implements Player.Listener {
    public final PlayerFragment fragment;

    public PlayerEventListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public final void onCues(CueGroup cues) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // The screen stays on only while actually playing; pausing, buffering or an error turns it
        // off, since isPlaying is false in those states.
        this.fragment.playerView.setKeepScreenOn(isPlaying);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaEntry, int reason) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaDetails) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override 
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackSettings) {
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override 
    public final void onPlayerError(PlaybackException failure) {
        // Stops the player, then shows retry, hides the spinner and resets the button to the play
        // icon so the controls match a halted player. The toast shows the exception's message, and
        // requireContext throws if the fragment is detached.
        PlayerFragment playerFragment = this.fragment;
        playerFragment.player.stop();
        playerFragment.retryButton.setVisibility(View.VISIBLE);
        playerFragment.progressBar.setVisibility(View.GONE);
        playerFragment.playBtn.setImageResource(R.drawable.ic_play);
        Toast.makeText(playerFragment.requireContext(), failure.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException failure) {
    }

    @Override 
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
        PlayerFragment playerFragment = this.fragment;
        if (state == Player.STATE_READY) {
            // Ready shows the pause icon while play is requested, the play icon otherwise, and
            // hides the spinner.
            playerFragment.playBtn.setImageResource(playWhenReady ? R.drawable.ic_pause : R.drawable.ic_play);
            playerFragment.progressBar.setVisibility(View.GONE);
        } else if (state == Player.STATE_BUFFERING) {
            playerFragment.progressBar.setVisibility(View.VISIBLE);
        } else {
            playerFragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    @Override 
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters settings) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override 
    public final void onVideoSizeChanged(VideoSize dimensions) {
    }

    @Override 
    public final void onVolumeChanged(float volume) {
    }

    @Override 
    public final void onCues(List list) {
    }

    @Override 
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }
}
