package loadedads

// An ad that finished loading.
class LoadedAd(@JvmField val unitId: String)
