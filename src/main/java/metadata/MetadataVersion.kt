package metadata

/**
 * Holds a metadata version's major, minor and patch numbers as public fields.
 */
class MetadataVersion(@JvmField val major: Int, @JvmField val minor: Int, @JvmField val patch: Int)
