package adrequest

// A loaded ad as requested.
class AdRequestInfo(@JvmField val unitId: String)
