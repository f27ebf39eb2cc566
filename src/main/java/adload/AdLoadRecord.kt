package adload

import adregistry.AdRegistry
import adslot.AdSlotInfo

// A finished load: the registry to cache it in, its slot and the ad.
class AdLoadRecord(@JvmField val registry: AdRegistry, @JvmField val slot: AdSlotInfo, @JvmField val ad: Any)
