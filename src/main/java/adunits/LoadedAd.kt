package adunits

/** An ad that finished loading and waits in the cache to be shown. */
class LoadedAd(@JvmField val ad: Any?)
