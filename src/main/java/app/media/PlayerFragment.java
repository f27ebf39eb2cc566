/*
 * Plays one stream in an ExoPlayer that is built each time the fragment's view is created.
 * onCreateView reads the arguments and builds a bandwidth meter and an HTTP data source factory
 * with a chosen user agent. createMediaSource then picks a source type from the URI, and the
 * player is prepared and started. The same method wires the on-screen controls to shared listener
 * objects by selector and registers a battery receiver for the battery icon. onPause and onStop
 * pause playback, onResume starts it again, and onDestroy releases the player and drops both
 * registrations. Both createDataSourceFactory and onCreateView set the process-wide default
 * CookieHandler.
 */
package app.media;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.BatteryLevelReceiver;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import brightness.BrightnessController;

import com.webizzy.shqipflixtv.R;

import events.FullScreenEvent;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.SocketFactory;

import nemosofts.online.live.utils.player.CustomPlayerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Plays the stream whose URL, title and user-agent settings come from the newInstance arguments.
 * It also follows full-screen changes delivered to getFullScreen while it is registered with
 * EventBus.getDefault().
 */
public class PlayerFragment extends Fragment {

    /**
     * One manager shared by all instances; ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain
     * matches the server that sent them. onCreateView installs it as the process-wide default
     * CookieHandler, which java.net HTTP connections consult.
     */
    public static final CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    public ExoPlayer player;
    public CustomPlayerView playerView;
    /**
     * Holds the bandwidth meter; onCreateView must build it before calling
     * createDataSourceFactory(true), which reads it.
     */
    public DefaultBandwidthMeter sourceFactory;
    /**
     * Shared by the DASH, SmoothStreaming, HLS and progressive branches of createMediaSource, so
     * it has to be assigned before that method runs.
     */
    public DefaultDataSourceFactory dataSourceFactory;
    public String streamUrl, userAgent, streamName;
    public boolean userAgentEnabled;
    public ProgressBar progressBar;
    public RelativeLayout linearControls;
    public ImageView fullScreenBtn, resizeBtn, playBtn;
    public Button retryButton;
    /**
     * Keeps its value when the view is made again: onCreateView uses it for the starting
     * visibility of the top controls and resize button, and getFullScreen updates it.
     */
    public boolean isFullScreen = false;
    public BatteryLevelReceiver batteryStatusReceiver;

    public static PlayerFragment newInstance(String streamUrl, String streamName, String userAgent, boolean userAgentEnabled) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString("streamUrl", streamUrl);
        args.putString("streamName", streamName);
        args.putString("userAgent", userAgent);
        // Stored under userAgentOnOff; onCreateView reads it with a false default, so a bundle
        // without it falls back to the built user agent.
        args.putBoolean("userAgentOnOff", userAgentEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    public final DefaultDataSourceFactory createDataSourceFactory(boolean callForLoadError) {

        // With true, the meter records transfer speeds through both the HTTP factory and the outer
        // factory; with false, neither gets a listener.
        DefaultBandwidthMeter bandwidthMeter = callForLoadError ? this.sourceFactory : null;

        FragmentActivity activity = requireActivity();
        // Each call installs a fresh manager as the process-wide default, replacing whatever was
        // set before, including the static cookieManager; onCreateView puts the static one back
        // right after its own call.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);
        DefaultHttpDataSource.Factory httpConfig = new DefaultHttpDataSource.Factory();

        String userAgent;
        // When enabled, the value from the arguments is sent unchanged.
        if (userAgentEnabled) {
            userAgent = this.userAgent;
        } else {
            Context context = requireActivity();
            String versionName = "?";
            try {
                String packageName = context.getPackageName();
                versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // keep "?" as the version
            }
            // With versionName v and Android release r this yields ExoPlayerDemo/v (Linux;Android
            // r) AndroidXMedia3/1.4.0; if the package lookup fails, v stays as ?.
            userAgent = "ExoPlayerDemo/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") AndroidXMedia3/1.4.0";
        }
        httpConfig.setUserAgent(userAgent);
        httpConfig.setTransferListener(bandwidthMeter);
        // Follows redirects that switch between http and https, and keeps POST as the method after
        // a 302.
        httpConfig.setAllowCrossProtocolRedirects(true);
        httpConfig.setKeepPostFor302Redirects(true);
        return new DefaultDataSourceFactory(activity, bandwidthMeter, httpConfig);
    }

    // Picks the media source by the stream's content type
    public final MediaSource createMediaSource(Uri uri) {
        // inferContentType works from the URI's scheme and path; each value from 0 to 3 gets the
        // source built in its branch, and any other value is played as a progressive file.
        int type = Util.inferContentType(uri);
        MediaItem mediaSourceInfo = MediaItem.fromUri(uri);
        if (type == 0) {
            DefaultDataSourceFactory dataSourceFactory = this.dataSourceFactory;
            DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
            // The manifest loader gets a second factory without the bandwidth meter, while segment
            // chunks use the metered dataSourceFactory; this call also replaces the default
            // CookieHandler again.
            DefaultDataSourceFactory mediaSourceDrmHelper = createDataSourceFactory(false);
            DashMediaSource.Factory dashMediaSourceFactory = new DashMediaSource.Factory(dashChunkSourceFactory, mediaSourceDrmHelper);
            return dashMediaSourceFactory.createMediaSource(mediaSourceInfo);
        } else if (type == 1) {
            DefaultDataSourceFactory dataSourceFactory = this.dataSourceFactory;
            DefaultSsChunkSource.Factory ssChunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
            DefaultDataSourceFactory mediaSourceDrmHelper = createDataSourceFactory(false);
            SsMediaSource.Factory ssMediaSourceFactory = new SsMediaSource.Factory(ssChunkSourceFactory, mediaSourceDrmHelper);
            return ssMediaSourceFactory.createMediaSource(mediaSourceInfo);
        } else if (type == 2) {
            DefaultDataSourceFactory dataSourceFactory = this.dataSourceFactory;
            HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
            return hlsMediaSourceFactory.createMediaSource(mediaSourceInfo);
        } else if (type == 3) {
            // RTSP uses no HTTP data source, so neither the factories, the user agent nor the
            // cookie setup apply here.
            RtspMediaSource.Factory rtspMediaSourceFactory = new RtspMediaSource.Factory();
            return rtspMediaSourceFactory.createMediaSource(mediaSourceInfo);
        } else {
            DefaultDataSourceFactory dataSourceFactory = this.dataSourceFactory;
            return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaSourceInfo);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exo_player, container, false);

        // A view made again while the fragment lives finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // streamUrl must come from these arguments, since it is parsed and played further down.
        if (getArguments() != null) {
            streamUrl = getArguments().getString("streamUrl");
            streamName = getArguments().getString("streamName");
            userAgent = getArguments().getString("userAgent");
            userAgentEnabled = getArguments().getBoolean("userAgentOnOff", false);
        }

        linearControls = view.findViewById(R.id.rl_video_top);
        linearControls.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);

        progressBar = view.findViewById(R.id.pb_player);
        fullScreenBtn = view.findViewById(R.id.img_full_scr);
        retryButton = view.findViewById(R.id.btn_try_again);
        playBtn = view.findViewById(R.id.iv_play);
        resizeBtn = view.findViewById(R.id.exo_resize);
        resizeBtn.setOnClickListener(resizeClickListener);

        View backButton = view.findViewById(R.id.iv_back_player);
        backButton.setOnClickListener(new PlayerControlListener(this, 0));
        TextView playerTitleView = view.findViewById(R.id.tv_player_title);
        playerTitleView.setText(streamName);

        FragmentActivity ctx = requireActivity();
        // The meter is built first because createDataSourceFactory(true) reads it to report
        // transfers.
        sourceFactory = new DefaultBandwidthMeter.Builder(ctx).build();
        dataSourceFactory = createDataSourceFactory(true);

        // createDataSourceFactory has just installed its own manager, so this check finds a
        // different default and restores the shared static one.
        boolean needNewCookieHandler = CookieHandler.getDefault() != cookieManager;
        if (needNewCookieHandler) {
            CookieHandler.setDefault(cookieManager);
        }

        DefaultRenderersFactory extractorsFactory = new DefaultRenderersFactory(requireActivity());
        // Extension renderers are used when present, ranked after the built-in ones.
        extractorsFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(requireActivity(), extractorsFactory);
        // Only items given as MediaItems go through this factory; the source built by
        // createMediaSource is passed to the player directly below.
        DefaultMediaSourceFactory multiSessionIk = new DefaultMediaSourceFactory(requireActivity());
        playerBuilder.setMediaSourceFactory(multiSessionIk);
        // A view made again while the fragment lives gets a new player; the old one is released.
        if (player != null) {
            player.release();
        }
        player = playerBuilder.build();

        playerView = view.findViewById(R.id.exoPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setBrightnessControl(new BrightnessController(requireActivity()));

        MediaSource videoSource = createMediaSource(Uri.parse(streamUrl));
        player.setMediaSource(videoSource);
        player.prepare();
        // Playback starts as soon as buffering allows, so the play button shows the pause icon
        // from the start.
        player.setPlayWhenReady(true);
        playBtn.setImageResource(R.drawable.ic_pause);
        player.addListener(new PlayerEventListener(this));

        fullScreenBtn.setOnClickListener(new PlayerControlListener(this, 1));
        retryButton.setOnClickListener(new PlayerControlListener(this, 2));
        resizeBtn.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        playBtn.setOnClickListener(new PlayerControlListener(this, 3));
        ImageView batteryIcon = view.findViewById(R.id.iv_battery_info);
        if (batteryStatusReceiver != null) {
            requireActivity().unregisterReceiver(batteryStatusReceiver);
        }
        batteryStatusReceiver = new BatteryLevelReceiver(batteryIcon, 7);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered. It replaces an earlier view's receiver, and the last
        // one is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        requireActivity().registerReceiver(batteryStatusReceiver, intentFilter);
        View infoButton = view.findViewById(R.id.iv_media_info);
        infoButton.setOnClickListener(new PlayerControlListener(this, 4));

        return view;
    }

    @Override
    public final void onDestroy() {
        // Stops the player and frees its decoders and network use; the reference is kept, but a
        // released player can't be used again.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        // requireActivity throws when the fragment is detached, and unregisterReceiver throws for
        // a receiver that isn't registered; both are caught so destruction finishes.
        try {
            if (batteryStatusReceiver != null) {
                requireActivity().unregisterReceiver(batteryStatusReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus calls this on the posting thread by default and it touches views, so the event
     * should be posted from the main thread. isFullScreen is stored first so a later onCreateView
     * restores the same state; with fullScreen true the top bar and resize button show and the
     * button offers the exit icon.
     */
    @Subscribe
    public void getFullScreen(FullScreenEvent key) {
        this.isFullScreen = key.fullScreen;
        if (isFullScreen) {
            linearControls.setVisibility(View.VISIBLE);
            fullScreenBtn.setImageResource(R.drawable.ic_fullscreen_exit);
        } else {
            linearControls.setVisibility(View.GONE);
            fullScreenBtn.setImageResource(R.drawable.ic_fullscreen);
        }
        resizeBtn.setVisibility(key.fullScreen ? View.VISIBLE : View.GONE);
        linearControls.setVisibility(key.fullScreen ? View.VISIBLE : View.GONE);
    }

    /**
     * Made once per fragment instance at construction, so a view made again reuses the same
     * listener objects.
     */
    public final ResizeModeListener resizeClickListener = new ResizeModeListener(this, 0);
    public final ResizeModeListener secondaryModeListener = new ResizeModeListener(this, 1);
    public final ResizeModeListener tertiaryModeListener = new ResizeModeListener(this, 2);

    /**
     * Pauses only when playback was requested; the player keeps its buffer and position, unlike
     * onDestroy, which releases it.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (player != null) {
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
                player.getPlaybackState();
            }
        }
    }

    /**
     * Requests playback whether or not it was running before the pause, so a stream left paused
     * starts again on return.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    /**
     * Runs before onStop, so in the normal order this already pauses, and onStop then finds
     * play-when-ready false.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
                player.getPlaybackState();
            }
        }
    }
}
