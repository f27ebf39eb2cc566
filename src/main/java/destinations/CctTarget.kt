/*
 * DEFAULT is one shared instance named cct, created when the class is first used.
 */
package destinations

/** Where logged events are delivered. */
class CctTarget(@JvmField val name: String) {
    companion object {
        @JvmField
        val DEFAULT = CctTarget("cct")
    }
}
