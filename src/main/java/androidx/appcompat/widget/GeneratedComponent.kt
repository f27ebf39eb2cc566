/*
 * Seven nullable slots of no fixed type; all start null and are set after construction.
 */
package androidx.appcompat.widget

/** Provider fields of a generated component. */
class GeneratedComponent {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
}
