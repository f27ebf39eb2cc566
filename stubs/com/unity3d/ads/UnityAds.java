// Stand-in for the Unity Ads entry point: loads answer per placement id; a show of a loaded placement starts and completes.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public static String gameId;
    public static boolean testMode;
    private static final Set<String> loaded = new HashSet<>();

    public enum UnityAdsLoadError { INVALID_ARGUMENT }

    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    public static void initialize(Context context, String id, boolean testMode, IUnityAdsInitializationListener listener) {
        post(() -> {
            gameId = id;
            UnityAds.testMode = testMode;
            if (empty(id)) listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "No game id");
            else listener.onInitializationComplete();
        });
    }

    /**
     * Any non-empty placement id loads here, with no ad request and no check against the game's
     * placements, unlike Unity Ads.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> {
            if (empty(placementId)) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "No placement id");
            } else {
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        post(() -> {
            if (!loaded.remove(placementId)) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Not loaded");
                return;
            }
            // Start and COMPLETED come back to back, as if the ad were watched to its end; Unity
            // Ads reports completion only after playback.
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
