/*
 * Each key is a fresh plain object, compared by identity, so the keys of one instance never equal
 * those of another.
 */
package baseprotocol

/** Keys of the annotation extensions that callables carry in their metadata messages. */
open class BaseExtensionProtocol {
    @JvmField val constructorAnnotation = Any()
    @JvmField val functionAnnotation = Any()
    @JvmField val propertyAnnotation = Any()
    @JvmField val propertyGetterAnnotation = Any()
    @JvmField val propertySetterAnnotation = Any()
}
