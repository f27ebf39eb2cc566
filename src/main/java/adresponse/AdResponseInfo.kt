package adresponse

// A loaded ad as answered.
class AdResponseInfo(@JvmField val unitId: String)
