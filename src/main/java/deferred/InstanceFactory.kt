/*
 * Also holds FontRequestArgs, a plain pair of an untyped cache and spec.
 */
package deferred

/** Makes an instance on demand. */
interface InstanceFactory {
    fun create(): Any
}

class FontRequestArgs(@JvmField val cache: Any?, @JvmField val spec: Any?)
