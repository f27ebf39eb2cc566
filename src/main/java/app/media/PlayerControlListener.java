/*
 * Handles taps on the player's controls, with one listener instance per button and type choosing
 * the action. Every action reads and writes state on the shared PlayerFragment: its isFullScreen
 * flag, its ExoPlayer, and its buttons and spinner. Full-screen changes go out as FullScreenEvent
 * posts on the default EventBus, so subscribers do the layout work. The media-info action builds a
 * dialog held in the static DialogHolder.dialog and fills it from the player's current video and
 * audio formats; otherwise it shows a wait message.
 */
package app.media;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import com.adcolony.sdk.StringAppender;
import com.webizzy.shqipflixtv.R;

import events.FullScreenEvent;

import java.util.Objects;

import listeners.MediaInfoClickListener;

import androidx.media3.exoplayer.source.MediaSource;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.ui.PlayerControlView;

import strings.TextConcat;

import textbuild.StringBuilders;

import util.AppUtils;
import util.DialogHolder;

/**
 * Carries no state of its own beyond its fixed type and fragment, so several listeners of
 * different types can share one fragment.
 */
public final class PlayerControlListener implements View.OnClickListener {
    // 0 back, 1 full screen toggle, 2 retry, 3 play/pause, anything else media info
    public final int type;
    public final PlayerFragment fragment;

    public PlayerControlListener(PlayerFragment playerFragment, int type) {
        this.type = type;
        this.fragment = playerFragment;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.type) {
            // Back first leaves full screen and posts fullScreen false; only outside full screen
            // does it finish the host activity, so from full screen a second tap is needed to
            // close. With no activity attached, nothing happens.
            case 0:
                PlayerFragment playerFragment = this.fragment;
                if (playerFragment.isFullScreen) {
                    playerFragment.isFullScreen = false;
                    FullScreenEvent event = new FullScreenEvent();
                    event.fullScreen = false;
                    // EventBus.getDefault() delivers the event to FullScreenEvent subscribers;
                    // this listener does no layout work itself.
                    EventBus.getDefault().post(event);
                } else if (playerFragment.getActivity() != null) {
                    playerFragment.getActivity().finish();
                }
                break;
            // Flips isFullScreen and posts the new value: for example, false becomes true and the
            // event carries true. The flag is changed before the post.
            case 1:
                PlayerFragment playerFragment2 = this.fragment;
                if (playerFragment2.isFullScreen) {
                    playerFragment2.isFullScreen = false;
                    FullScreenEvent event2 = new FullScreenEvent();
                    event2.fullScreen = false;
                    EventBus.getDefault().post(event2);
                } else {
                    playerFragment2.isFullScreen = true;
                    FullScreenEvent event3 = new FullScreenEvent();
                    event3.fullScreen = true;
                    EventBus.getDefault().post(event3);
                }
                break;
            // Retry builds a fresh media source from streamUrl, prepares it and requests play, so
            // playback resumes without another tap. PlayerEventListener hides the spinner once the
            // player reports ready or fails.
            case 2:
                PlayerFragment playerFragment3 = this.fragment;
                // The retry button is hidden and the spinner shown while the stream reloads.
                playerFragment3.retryButton.setVisibility(View.GONE);
                playerFragment3.progressBar.setVisibility(View.VISIBLE);
                MediaSource source = playerFragment3.createMediaSource(Uri.parse(playerFragment3.streamUrl));
                ExoPlayer player = playerFragment3.player;
                player.setMediaSource(source);
                playerFragment3.player.prepare();
                playerFragment3.player.setPlayWhenReady(true);
                break;
            // Flips playWhenReady and reads it back to pick the icon: a playing stream becomes
            // paused and shows the play icon, while a paused one shows the pause icon.
            case 3:
                PlayerFragment playerFragment4 = this.fragment;
                ExoPlayer player2 = playerFragment4.player;
                player2.setPlayWhenReady(!player2.getPlayWhenReady());
                playerFragment4.playBtn.setImageResource(Boolean.TRUE.equals(Boolean.valueOf(playerFragment4.player.getPlayWhenReady())) ? R.drawable.ic_pause : R.drawable.ic_play);
                break;
            // The dialog opens only when the player exists, play is requested and a video format
            // is known; in every other case control reaches the wait message at the end. The break
            // inside the innermost branch is what skips that message.
            default:
                PlayerFragment playerFragment5 = this.fragment;
                ExoPlayer player3 = playerFragment5.player;
                if (player3 != null && player3.getPlayWhenReady()) {
                    ExoPlayer player4 = playerFragment5.player;
                    if (player4.getVideoFormat() != null) {
                        // The overlay controls are hidden first when the player view has them.
                        PlayerControlView controls = playerFragment5.playerView.controls;
                        if (controls != null) {
                            controls.hide();
                        }
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached.
                        FragmentActivity requireActivity = playerFragment5.requireActivity();
                        ExoPlayer infoPlayer = playerFragment5.player;
                        if (infoPlayer != null) {
                            if (DialogHolder.dialog != null) {
                                DialogHolder.dialog = null;
                            }
                            // Any earlier dialog in DialogHolder.dialog is replaced, and all later
                            // steps in this branch go through that static field rather than the
                            // local.
                            Dialog dialog = new Dialog(requireActivity);
                            DialogHolder.dialog = dialog;
                            // Must come before setContentView, or Android throws.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // The layout must be set before the views are looked up, since
                            // findViewById on the dialog searches that content.
                            DialogHolder.dialog.setContentView(R.layout.dialog_media_info);
                            DialogHolder.dialog.findViewById(R.id.iv_close_vw).setOnClickListener(new MediaInfoClickListener(1));
                            DialogHolder.dialog.findViewById(R.id.iv_back_player_info).setOnClickListener(new MediaInfoClickListener(2));
                            String videoInfo;
                            // Width, height and the quality label come from the current video
                            // format; without one, every value shows N/A.
                            if (infoPlayer.getVideoFormat() != null) {
                                int width = infoPlayer.getVideoFormat().width;
                                int height = infoPlayer.getVideoFormat().height;
                                // The quality line opens the text, followed by the width and
                                // height lines separated by blank lines.
                                StringBuilder sb = new StringBuilder("Video Quality: ");
                                String str = "Unknown resolution";
                                // The label depends on height only and takes the first threshold
                                // reached: 1080 gives 1080p, 1079 gives 720p and 2000 gives 2k.
                                // Under 140 it stays Unknown resolution.
                                try {
                                    if (height >= 4320) {
                                        str = "8k";
                                    } else if (height >= 2160) {
                                        str = "4k";
                                    } else if (height >= 1440) {
                                        str = "2k";
                                    } else if (height >= 1080) {
                                        str = "1080p";
                                    } else if (height >= 720) {
                                        str = "720p";
                                    } else if (height >= 480) {
                                        str = "480p";
                                    } else if (height >= 360) {
                                        str = "360p";
                                    } else if (height >= 240) {
                                        str = "240p";
                                    } else if (height >= 140) {
                                        str = "140p";
                                    }
                                } catch (Exception e) {
                                }
                                // The builder holding the label and the width and height captions,
                                // plus the height and a closing newline, goes to TextConcat.finish
                                // for the final text.
                                videoInfo = TextConcat.finish(sb.append(str).append("\n\nVideo Width: ").append(width).append("\n\nVideo Height: "), height, "\n");
                            } else {
                                // Uses the same captions as the known-format text, so the panel
                                // reads the same either way.
                                videoInfo = "Video Quality : Unknown resolution\n\nVideo Width: N/A\n\nVideo Height: N/A\n";
                            }
                            ((TextView) DialogHolder.dialog.findViewById(R.id.tv_info_video)).setText(videoInfo);
                            String audioInfo;
                            // Sample rate, channel count and MIME type come from the current audio
                            // format; with none, every audio field shows N/A.
                            if (infoPlayer.getAudioFormat() != null) {
                                int sampleRate = infoPlayer.getAudioFormat().sampleRate;
                                int channels = infoPlayer.getAudioFormat().channelCount;
                                String mimeType = infoPlayer.getAudioFormat().sampleMimeType;
                                StringBuilder sb = StringBuilders.create("Audio Sample Rate: ", sampleRate, "\n\nAudio Channels: ", channels, "\n\nAudio Type: ");
                                String audioType;
                                // A null MIME type shows N/A as the type name.
                                if (mimeType == null) {
                                    audioType = "N/A";
                                } else {
                                    // Known MIME types map to short names, for example
                                    // audio/mp4a-latm to AAC and audio/3gpp to AMR-NB. Any other
                                    // string is shown unchanged, so the type line then repeats the
                                    // MIME line.
                                    switch (mimeType) {
                                        case "audio/eac3-joc":
                                            audioType = "E-AC-3-JOC";
                                            break;
                                        case "audio/amr-wb":
                                            audioType = "AMR-WB";
                                            break;
                                        case "audio/vnd.dts.hd;profile=lbr":
                                            audioType = "DTS Express";
                                            break;
                                        case "application/dvbsubs":
                                            audioType = "DVB";
                                            break;
                                        case "application/pgs":
                                            audioType = "PGS";
                                            break;
                                        case "audio/vnd.dts":
                                            audioType = "DTS";
                                            break;
                                        case "text/vtt":
                                            audioType = "VTT";
                                            break;
                                        case "audio/vorbis":
                                            audioType = "Vorbis";
                                            break;
                                        case "audio/mpeg-L2":
                                            audioType = "MP2";
                                            break;
                                        case "audio/mp4a-latm":
                                            audioType = "AAC";
                                            break;
                                        case "audio/ac3":
                                            audioType = "AC-3";
                                            break;
                                        case "audio/ac4":
                                            audioType = "AC-4";
                                            break;
                                        case "audio/amr":
                                            audioType = "AMR";
                                            break;
                                        case "audio/wav":
                                            audioType = "WAV";
                                            break;
                                        case "application/x-quicktime-tx3g":
                                            audioType = "TX3G";
                                            break;
                                        case "text/x-ssa":
                                            audioType = "SSA";
                                            break;
                                        case "audio/3gpp":
                                            audioType = "AMR-NB";
                                            break;
                                        case "audio/alac":
                                            audioType = "ALAC";
                                            break;
                                        case "audio/eac3":
                                            audioType = "E-AC-3";
                                            break;
                                        case "audio/flac":
                                            audioType = "FLAC";
                                            break;
                                        case "audio/mpeg":
                                            audioType = "MP3";
                                            break;
                                        case "audio/opus":
                                            audioType = "Opus";
                                            break;
                                        case "audio/vnd.dts.hd":
                                            audioType = "DTS-HD";
                                            break;
                                        case "audio/true-hd":
                                            audioType = "TrueHD";
                                            break;
                                        case "application/x-subrip":
                                            audioType = "SRT";
                                            break;
                                        case "application/ttml+xml":
                                            audioType = "TTML";
                                            break;
                                        default:
                                            audioType = mimeType;
                                            break;
                                    }
                                }
                                // The mapped name and the raw MIME type both go to
                                // StringAppender.appendAll, so the raw value sits next to the
                                // short name.
                                audioInfo = StringAppender.appendAll(sb, audioType, "\n\nAudio MIME Type: ", mimeType, "\n");
                            } else {
                                audioInfo = "Audio Sample Rate: N/A\n\nAudio Channels: N/A\n\nAudio Type: N/A\n\nAudio MIME Type: N/A\n";
                            }
                            ((TextView) DialogHolder.dialog.findViewById(R.id.tv_info_audio)).setText(audioInfo);
                            // requireNonNull makes a missing window fail here with
                            // NullPointerException before any styling; the transparent background
                            // and the dialogAnimation style are both set before show.
                            Window window = DialogHolder.dialog.getWindow();
                            Objects.requireNonNull(window);
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                            DialogHolder.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                            DialogHolder.dialog.show();
                            // The window is sized to full width and content height after show, and
                            // only when a window exists.
                            Window dialogWindow = DialogHolder.dialog.getWindow();
                            if (dialogWindow != null) {
                                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        }
                        break;
                    }
                }
                // No video format known yet, ask the user to wait
                AppUtils.showMessage(playerFragment5.requireActivity(), playerFragment5.getString(R.string.please_wait_a_minute));
                break;
        }
    }
}
