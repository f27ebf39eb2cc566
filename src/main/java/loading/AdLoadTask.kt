package loading

import adunits.LoadedAd
import ads.AdPlacement
import cache.AdCache

/** One ad load for a placement; its result goes into the cache once loaded. */
class AdLoadTask(@JvmField val cache: AdCache, @JvmField val placement: AdPlacement, @JvmField val ad: LoadedAd)
