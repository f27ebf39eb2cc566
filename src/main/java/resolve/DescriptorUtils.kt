/*
 * True only for a ClassDescriptorBase whose isCompanionObject is set; any other value gives false.
 */
package resolve

import descriptorimpl.ClassDescriptorBase

object DescriptorUtils {
    @JvmStatic
    fun isCompanionObject(d: Any) = d is ClassDescriptorBase && d.isCompanionObject
}
