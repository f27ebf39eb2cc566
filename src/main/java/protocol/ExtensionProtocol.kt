/*
 * Each field is a new plain object that is equal only to itself, so each can serve as a distinct
 * key.
 */
package protocol

import baseprotocol.BaseExtensionProtocol

class ExtensionProtocol : BaseExtensionProtocol() {
    @JvmField val classAnnotation = Any()
    @JvmField val enumEntryAnnotation = Any()
    @JvmField val typeParameterAnnotation = Any()
    @JvmField val parameterAnnotation = Any()
    @JvmField val typeAnnotation = Any()
    @JvmField val compileTimeValue = Any()
}
