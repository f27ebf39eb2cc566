package serialcache

/** A serializer. */
interface KSerializer
