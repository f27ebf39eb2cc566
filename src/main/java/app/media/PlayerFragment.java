package app.media;

import a3.a1_2;
import a3.n0_2;
import a3.o0_2;

import aa.d1;
import aa.i0_2;
import aa.k0_2;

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

import androidx.appcompat.app.h0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.dash.DashMediaSource$Factory;
import androidx.media3.exoplayer.hls.HlsMediaSource$Factory;
import androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory;

import b2.b0_2;
import b2.d0_2;
import b2.v_2;
import b2.x_2;
import b2.y_2;
import b2.z_2;

import brightness.BrightnessController;

import com.adcolony.sdk.g3_2;
import com.webizzy.shqipflixtv.R;

import e2.w_2;

import events.FullScreenEvent;

import f3.r_2;

import g2.n_2;

import app.shared.l_2;

import j2.e0_2;
import j2.f1_2;
import j2.y0_2;

import j3.m_2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.SocketFactory;

import nemosofts.online.live.utils.player.CustomPlayerView;

import q2.p_2;

import v2.s_2;

/**
 * Plays the stream whose URL, title and user-agent settings come from the newInstance arguments.
 * It also follows full-screen changes delivered to getFullScreen while it is registered with
 * ur.d_2.s().
 */
public class PlayerFragment extends Fragment {

    /**
     * Shared by every instance; onCreateView installs it as the process-wide default cookie
     * handler. ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that set
     * them.
     */
    public static final CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    public f1_2 player;
    public CustomPlayerView playerView;
    public f3.h_2 sourceFactory;
    public jb.f_2 dataSourceFactory;
    public String streamUrl, userAgent, streamName;
    public boolean userAgentEnabled;
    public ProgressBar progressBar;
    public RelativeLayout linearControls;
    public ImageView fullScreenBtn, resizeBtn, playBtn;
    public Button retryButton;
    public boolean isFullScreen = false;
    public h0_2 batteryStatusReceiver;

    /**
     * Keys here must match the ones read in onCreateView. The flag is stored as "userAgentOnOff",
     * not under its parameter name.
     */
    public static PlayerFragment newInstance(String streamUrl, String streamName, String userAgent, boolean userAgentEnabled) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString("streamUrl", streamUrl);
        args.putString("streamName", streamName);
        args.putString("userAgent", userAgent);
        args.putBoolean("userAgentOnOff", userAgentEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With callForLoadError true the factory gets sourceFactory, so onCreateView must assign that
     * first. With false it gets null instead.
     */
    public final jb.f_2 createDataSourceFactory(boolean callForLoadError) {

        f3.h_2 bandwidthMeter = callForLoadError ? this.sourceFactory : null;

        FragmentActivity activity = requireActivity();
        // Each call installs this fresh manager as the process-wide default, replacing whatever
        // handler was set before, including the shared static one.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);
        n_2 httpConfig = new n_2();

        String userAgent;
        // When enabled, the stored agent is used as is, even if null. Otherwise one is built as
        // "ExoPlayerDemo/<versionName> (Linux;Android <release>) AndroidXMedia3/1.4.0".
        if (userAgentEnabled) {
            userAgent = this.userAgent;
        } else {
            Context context = requireActivity();
            String versionName = "?";
            try {
                String packageName = context.getPackageName();
                // If the package cannot be found, the version part stays "?".
                versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // keep "?" as the version
            }
            userAgent = "ExoPlayerDemo/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") AndroidXMedia3/1.4.0";
        }
        httpConfig.d = userAgent;
        httpConfig.c = bandwidthMeter;
        httpConfig.h = true;
        httpConfig.i = true;
        return new jb.f_2(activity, bandwidthMeter, httpConfig);
    }

    // Picks the media source by the stream's content type
    public final a3.a_2 createMediaSource(Uri uri) {
        // Types 0 to 3 pick the DASH, SmoothStreaming, HLS and RTSP factories in that order. Any
        // other value falls through to the last branch.
        int type = w_2.K(uri);
        ab.f_2 drmCallback = new ab.f_2(8);
        i0_2 videoExtractor = k0_2.c;
        d1 strKeys = d1.g;
        List streamKeys = Collections.emptyList();
        b2.w_2 holder = new b2.w_2();
        z_2 adsViewProvider = z_2.a;
        y_2 mediaItem = new y_2(uri, streamKeys, strKeys, -9223372036854775807L);
        v_2 drmSession = new v_2(drmCallback);
        x_2 refresher = new x_2(holder);
        d0_2 metadata = d0_2.y;
        b0_2 mediaSourceInfo = new b0_2("", drmSession, mediaItem, refresher, metadata, adsViewProvider);
        o2.e_2 defaultCueListener = o2.e_2.a;
        List subtitleConfigurations = mediaItem.c;
        if (type == 0) {
            jb.f_2 dataSourceFactory = this.dataSourceFactory;
            a1_2 dashChunkSourceFactory = new a1_2(dataSourceFactory);
            // The second factory argument is built with callForLoadError false, so it gets null
            // instead of sourceFactory. This call also replaces the default cookie handler again,
            // after onCreateView has set the shared one.
            jb.f_2 mediaSourceDrmHelper = createDataSourceFactory(false);
            DashMediaSource$Factory dashMediaSourceFactory = new DashMediaSource$Factory(dashChunkSourceFactory, mediaSourceDrmHelper);
            n2.e_2 manifestParser = new n2.e_2();
            // The list read from mediaItem.c wraps the parser only when it is non-empty. An empty
            // list keeps the plain parser.
            r_2 manifestParser2 = !subtitleConfigurations.isEmpty()
                    ? new i6.e_2(29, manifestParser, subtitleConfigurations) : manifestParser;
            dashMediaSourceFactory.a.Q(mediaSourceInfo);
            long startPositionMs = dashMediaSourceFactory.e;
            n9.e_2 mediaSourceDrmHelper2 = dashMediaSourceFactory.b;
            n9.e_2 loadErrorHandlingPolicy = dashMediaSourceFactory.c;
            long targetLiveOffsetMs = dashMediaSourceFactory.d;
            return new m2.h_2(mediaSourceInfo, mediaSourceDrmHelper, manifestParser2, dashChunkSourceFactory, mediaSourceDrmHelper2, defaultCueListener, loadErrorHandlingPolicy, targetLiveOffsetMs, startPositionMs);
        } else if (type == 1) {
            jb.f_2 dataSourceFactory = this.dataSourceFactory;
            g3_2 ssChunkSourceFactory = new g3_2(dataSourceFactory);
            jb.f_2 mediaSourceDrmHelper = createDataSourceFactory(false);
            SsMediaSource$Factory ssMediaSourceFactory = new SsMediaSource$Factory(ssChunkSourceFactory, mediaSourceDrmHelper);
            yk.i_2 manifestParser = new yk.i_2();
            r_2 manifestParser2 = !subtitleConfigurations.isEmpty()
                    ? new i6.e_2(29, manifestParser, subtitleConfigurations) : manifestParser;
            ssMediaSourceFactory.b.Q(mediaSourceInfo);
            long startPositionMs = ssMediaSourceFactory.d;
            n9.e_2 mediaSourceDrmHelper2 = ssMediaSourceFactory.a;
            n9.e_2 loadErrorHandlingPolicy = ssMediaSourceFactory.c;
            return new y2.c_2(mediaSourceInfo, mediaSourceDrmHelper, manifestParser2, ssChunkSourceFactory, mediaSourceDrmHelper2, defaultCueListener, loadErrorHandlingPolicy, startPositionMs);
        } else if (type == 2) {
            jb.f_2 dataSourceFactory = this.dataSourceFactory;
            HlsMediaSource$Factory hlsMediaSourceFactory = new HlsMediaSource$Factory(dataSourceFactory);
            p_2 manifestParser = hlsMediaSourceFactory.c;
            // HLS wraps with l_2 rather than i6.e_2, under the same non-empty rule.
            p_2 manifestParser2 = !subtitleConfigurations.isEmpty() ? new l_2(21, manifestParser, subtitleConfigurations) : manifestParser;
            p2.c_2 playlistTrackerFactory = hlsMediaSourceFactory.b;
            hlsMediaSourceFactory.f.Q(mediaSourceInfo);
            // getClass() only dereferences the field, throwing NullPointerException if it is null;
            // the result is unused.
            hlsMediaSourceFactory.d.getClass();
            n9.e_2 loadErrorHandlingPolicy = hlsMediaSourceFactory.g;
            ib.b_2 mediaSourceDrmHelper = hlsMediaSourceFactory.a;
            q2.c_2 compositeSequenceableLoaderFactory = new q2.c_2(mediaSourceDrmHelper, loadErrorHandlingPolicy, manifestParser2);
            n9.e_2 mediaSourceDrmHelper2 = hlsMediaSourceFactory.e;
            long allowChunklessPreparation = hlsMediaSourceFactory.j_3;
            boolean useSessionKeys = hlsMediaSourceFactory.h;
            int metadataType = hlsMediaSourceFactory.i;
            return new p2.m_2(mediaSourceInfo, mediaSourceDrmHelper, playlistTrackerFactory, mediaSourceDrmHelper2, defaultCueListener, loadErrorHandlingPolicy, compositeSequenceableLoaderFactory, allowChunklessPreparation, useSessionKeys, metadataType);
        } else if (type == 3) {
            // RTSP does not use dataSourceFactory or its user agent and cookies; it passes the
            // factory's SocketFactory instead.
            RtspMediaSource$Factory rtspMediaSourceFactory = new RtspMediaSource$Factory();
            jb.d_2 rtspArguments = new jb.d_2(19);
            SocketFactory factory = rtspMediaSourceFactory.a;
            return new s_2(mediaSourceInfo, rtspArguments, factory);
        } else {
            y_2 playbackProperties = mediaSourceInfo.b;
            jb.f_2 dataSourceFactory = this.dataSourceFactory;
            m_2 defaultLoadErrorHandlingPolicy = new m_2();
            n0_2 extractorDataSource2 = new n0_2(defaultLoadErrorHandlingPolicy, 0);
            n9.e_2 refreshInterval = new n9.e_2(20);
            // Both calls are null checks by dereference only.
            playbackProperties.getClass();
            playbackProperties.getClass();
            return new o0_2(mediaSourceInfo, dataSourceFactory, extractorDataSource2, defaultCueListener, refreshInterval);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exo_player, container, false);

        ur.d_2.s().h(this);

        // Without arguments every field stays null or false, and the null streamUrl later reaches
        // Uri.parse. Create the fragment through newInstance.
        if (getArguments() != null) {
            streamUrl = getArguments().getString("streamUrl");
            streamName = getArguments().getString("streamName");
            userAgent = getArguments().getString("userAgent");
            userAgentEnabled = getArguments().getBoolean("userAgentOnOff", false);
        }

        linearControls = view.findViewById(R.id.rl_video_top);
        // A new instance starts with isFullScreen false, so the top controls stay hidden until a
        // FullScreenEvent says otherwise.
        linearControls.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);

        progressBar = view.findViewById(R.id.pb_player);
        fullScreenBtn = view.findViewById(R.id.img_full_scr);
        retryButton = view.findViewById(R.id.btn_try_again);
        playBtn = view.findViewById(R.id.iv_play);
        resizeBtn = view.findViewById(R.id.exo_resize);
        resizeBtn.setOnClickListener(resizeClickListener);

        View backButton = view.findViewById(R.id.iv_back_player);
        backButton.setOnClickListener(new StreamClickListener(this, 0));
        TextView playerTitleView = view.findViewById(R.id.tv_player_title);
        playerTitleView.setText(streamName);

        FragmentActivity ctx = requireActivity();
        f3.g_2 meterBuilder = new f3.g_2(ctx);
        HashMap initialBitrates = (HashMap) meterBuilder.f;
        e2.p_2 clock = (e2.p_2) meterBuilder.g;
        boolean resetOnNetworkTypeChange = meterBuilder.b;
        Context meterContext = (Context) meterBuilder.d;
        int slidingWindowMaxWeight = meterBuilder.c;
        sourceFactory = new f3.h_2(meterContext, initialBitrates, slidingWindowMaxWeight, clock, resetOnNetworkTypeChange);
        // Must follow the assignment of sourceFactory, which this call reads.
        dataSourceFactory = createDataSourceFactory(true);

        // The createDataSourceFactory call just above has installed its own manager. So here the
        // check holds and the shared manager is put back as the default.
        boolean needNewCookieHandler = CookieHandler.getDefault() != cookieManager;
        if (needNewCookieHandler) {
            CookieHandler.setDefault(cookieManager);
        }

        m_2 allocator = new m_2();
        synchronized (allocator) {
            allocator.a = 64;
        }
        allocator.b();
        a1_2 extractorsFactory = new a1_2(requireActivity());
        extractorsFactory.c = 1;

        j2.n_2 playerBuilder = new j2.n_2(requireActivity(), extractorsFactory);
        a3.k_2 multiSessionIk = new a3.k_2(requireActivity());
        e2.a_2.l(!playerBuilder.t);
        playerBuilder.d = new n0_2(multiSessionIk, 26);
        e2.a_2.l(!playerBuilder.t);
        playerBuilder.t = true;
        player = new f1_2(playerBuilder);

        playerView = view.findViewById(R.id.exoPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setBrightnessControl(new BrightnessController(requireActivity()));

        // createMediaSource reads dataSourceFactory, so this must come after that field is
        // assigned. A null streamUrl fails here.
        a3.a_2 videoSource = createMediaSource(Uri.parse(streamUrl));
        player.d1();
        player.c.y1();
        player.c.q1(videoSource);
        player.c.prepare();
        // Playback starts at once, so the button shows the pause icon from the start.
        player.setPlayWhenReady(true);
        playBtn.setImageResource(R.drawable.ic_pause);
        player.B0(new PlayerEventListener(this));

        fullScreenBtn.setOnClickListener(new StreamClickListener(this, 1));
        retryButton.setOnClickListener(new StreamClickListener(this, 2));
        resizeBtn.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        playBtn.setOnClickListener(new StreamClickListener(this, 3));
        ImageView batteryIcon = view.findViewById(R.id.iv_battery_info);
        batteryStatusReceiver = new h0_2(batteryIcon, 7);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered. It is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        requireActivity().registerReceiver(batteryStatusReceiver, intentFilter);
        View infoButton = view.findViewById(R.id.iv_media_info);
        infoButton.setOnClickListener(new StreamClickListener(this, 4));

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so no further events reach this destroyed
        // fragment.
        ur.d_2.s().j(this);
        // player is null when onCreateView never ran.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.f1();
            player.d1();
            // Release the player implementation and the resources it holds
            e0_2 playerImpl = player.c;
            StringBuilder releaseLog = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [AndroidXMedia3/1.4.0] [")
                    .append(w_2.e).append("] [");
            String registeredModules;
            synchronized (b2.c0_2.class) {
                registeredModules = b2.c0_2.b;
            }
            e2.a_2.u("ExoPlayerImpl", releaseLog.append(registeredModules).append("]").toString());
            playerImpl.y1();
            if (w_2.a < 21) {
                AudioTrack audioTrack = playerImpl.S;
                if (audioTrack != null) {
                    audioTrack.release();
                    playerImpl.S = null;
                }
            }
            playerImpl.B.h();
            j2.d_2 audioFocusManager = playerImpl.C;
            audioFocusManager.c = null;
            audioFocusManager.a();
            audioFocusManager.b(0);
            if (!playerImpl.m.x()) {
                playerImpl.n.e(10, new hj.d_2(10));
            }
            playerImpl.n.d();
            playerImpl.k.a.removeCallbacksAndMessages(null);
            f3.d_2 bandwidthMeter = playerImpl.u;
            k2.f_2 analyticsCollector = playerImpl.s;
            CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) ((f3.h_2) bandwidthMeter).b.c;
            // Iteration runs over a snapshot of the CopyOnWriteArrayList, so removing inside the
            // loop is allowed and every match is still visited. Each match is flagged through c
            // before it is removed.
            for (f3.c_2 listener : (CopyOnWriteArrayList<f3.c_2>) listeners) {
                if (listener.b == analyticsCollector) {
                    listener.c = true;
                    listeners.remove(listener);
                }
            }
            y0_2 playbackInfo = playerImpl.l0;
            if (playbackInfo.p) {
                playerImpl.l0 = playbackInfo.a();
            }
            y0_2 idleInfo = playerImpl.l0.g(1);
            playerImpl.l0 = idleInfo;
            y0_2 resetInfo = idleInfo.b(idleInfo.b);
            playerImpl.l0 = resetInfo;
            resetInfo.q = resetInfo.s;
            playerImpl.l0.r = 0L;
            k2.f_2 collector = playerImpl.s;
            e2.r_2 collectorHandler = collector.j;
            e2.a_2.m(collectorHandler);
            collectorHandler.c(new com.unity3d.services.ads.operation.show.b_2(collector, 27));
            playerImpl.j.a();
            playerImpl.o1();
            Surface surface = playerImpl.U;
            // The field is cleared so no reference to the released Surface remains.
            if (surface != null) {
                surface.release();
                playerImpl.U = null;
            }
            playerImpl.f0 = d2.c_2.b;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Any failure here is only logged, so destruction goes on.
        try {
            if (batteryStatusReceiver != null) {
                requireActivity().unregisterReceiver(batteryStatusReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @hs.j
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
     * Field initializers run when the fragment is constructed, so resizeClickListener already
     * exists when onCreateView attaches it.
     */
    public final ResizeModeListener resizeClickListener = new ResizeModeListener(this, 0);
    public final ResizeModeListener secondaryModeListener = new ResizeModeListener(this, 1);
    public final ResizeModeListener tertiaryModeListener = new ResizeModeListener(this, 2);

    @Override
    public final void onStop() {
        // Playback is paused only when it was set to play; the playback state read below is
        // discarded.
        super.onStop();
        if (player != null) {
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
                player.getPlaybackState();
            }
        }
    }

    @Override
    public final void onResume() {
        // Unlike onPause and onStop, this sets play unconditionally, so a stream paused before
        // leaving starts again on resume.
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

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
