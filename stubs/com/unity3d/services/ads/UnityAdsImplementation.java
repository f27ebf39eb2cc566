// Stands in for Unity Ads' implementation: a answers a token request; no SDK runs here, so the token is null.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static void a(IUnityAdsTokenListener l) { l.onUnityAdsTokenReady(null); }
}
