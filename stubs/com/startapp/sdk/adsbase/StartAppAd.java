// Stand-in for the Start.io StartAppAd: loads once the SDK has an app id; a show reports displayed, video completed, hidden.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {
    public static boolean splashDisabled;
    private boolean ready;
    private VideoListener videoListener;

    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadAd(AdEventListener listener) {
        post(() -> {
            ready = StartAppSDK.appId != null && !StartAppSDK.appId.isEmpty();
            if (ready) listener.onReceiveAd(this); else listener.onFailedToReceiveAd(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public boolean showAd(AdDisplayListener listener) {
        boolean shown = ready;
        ready = false;
        post(() -> {
            if (!shown) {
                listener.adNotDisplayed(this);
                return;
            }
            // Here adHidden needs no user and onVideoCompleted fires in any ad mode; Start.io
            // waits for the user to close the ad and reports completion only for rewarded video.
            listener.adDisplayed(this);
            if (videoListener != null) videoListener.onVideoCompleted();
            listener.adHidden(this);
        });
        return shown;
    }
}
