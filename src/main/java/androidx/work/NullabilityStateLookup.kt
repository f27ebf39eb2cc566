/*
 * Hierarchical lookup over a name-keyed map held by a shared handler.
 */
package androidx.work

import app.shared.MultiRoleHandler

/** Function chosen by [kind]; 6 finds the nullability state of a name or of its nearest listed parent. */
class NullabilityStateLookup(@JvmField val outer: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        val states = (outer as MultiRoleHandler).primary as Map<*, *>
        var name = key as String
        while (true) {
            states[name]?.let { return it }
            if (name.isEmpty()) return null
            // Drops the last dotted segment each time: a.b.c, then a.b, then a, then the empty
            // name. The empty name is tried once before null is returned.
            name = name.substringBeforeLast('.', "")
        }
    }
}
