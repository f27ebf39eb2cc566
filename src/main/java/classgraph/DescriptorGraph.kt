/*
 * Looks analogues up by descriptor name only, so classes with equal names get the same one.
 */
package classgraph

import descriptorimpl.ClassDescriptorBase

/** Maps classes to their Java counterparts; a class without one resolves to null. */
class DescriptorGraph(private val analogues: Map<String, Any>) {
    fun resolve(descriptor: ClassDescriptorBase): Any? = analogues[descriptor.name]
}
