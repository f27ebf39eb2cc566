/*
 * byId looks up a kind by numeric id and gives null for an id it lacks. HeaderReader's fields stay
 * null or zero until a reader fills them, as ArrayCollector does for data and strings.
 */
package app.header

enum class HeaderKind(val id: Int) {
    UNKNOWN(0), CLASS(1), FILE_FACADE(2), SYNTHETIC_CLASS(3), MULTIFILE_CLASS(4), MULTIFILE_CLASS_PART(5);

    companion object {
        @JvmField val byId: Map<Int, HeaderKind> = values().associateBy { it.id }
    }
}

/** What a class's metadata annotation says. */
class HeaderReader {
    @JvmField var kind: HeaderKind? = null
    @JvmField var metadataVersion: IntArray? = null
    @JvmField var extraString: String? = null
    @JvmField var extraInt = 0
    @JvmField var data: Array<String>? = null
    @JvmField var strings: Array<String>? = null
}
