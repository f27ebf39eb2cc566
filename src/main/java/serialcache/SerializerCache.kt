/*
 * Looks up the serializer for a class reference; SerializerEntry wraps a single serializer.
 */
package serialcache

import reflection.ClassRef
import serial.Serializer

interface SerializerCache {
    fun get(classRef: ClassRef): Serializer
}

class SerializerEntry(@JvmField val serializer: Serializer)
