/*
 * Reads a message's extension, giving null when it is unset; anything but a ProtoMessage throws on
 * the cast.
 */
package protoext

import protomessages.ProtoMessage

object ProtoExt {
    @JvmStatic
    fun extensionOrNull(proto: Any, ext: Any): Any? = (proto as ProtoMessage).extensions[ext]
}
