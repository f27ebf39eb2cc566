package deserialized

import metadata.ClassRecordFinder

// A package fragment read from metadata, with the finder of its classes.
class DeserializedFragment(@JvmField val classRecordFinder: ClassRecordFinder)
