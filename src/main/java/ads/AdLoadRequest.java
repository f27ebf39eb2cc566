/*
 * Immutable holder: the cache, the request and the loaded ad are final and fixed at construction,
 * so each instance describes a single load.
 */
package ads;

import adcache.AdCache;
import adload.AdRequestInfo;
import loadedads.LoadedAd;

// One preload: the cache it fills, its request and the ad it loaded.
public class AdLoadRequest {
    public final AdCache cache;
    public final AdRequestInfo request;
    public final LoadedAd ad;

    public AdLoadRequest(AdCache cache, AdRequestInfo request, LoadedAd ad) {
        this.cache = cache;
        this.request = request;
        this.ad = ad;
    }
}
