/*
 * Fills a class-header reader from annotation arrays. The collector gathers the string elements,
 * then writes them into the reader field chosen by kind.
 */
package header

import metadata.ArrayVisitor

/** What the legacy class-header annotation says. */
class ClassHeaderReader {
    @JvmField var metadataVersion: IntArray? = null
    @JvmField var multifileClassName: String? = null
    @JvmField var data: Array<String>? = null
    @JvmField var strings: Array<String>? = null
    @JvmField var serializedIr: Array<String>? = null
}

/** Collects an array's strings, then stores them as data (kind 0), strings (kind 1) or serialized IR (kind 2) of the owner's reader. */
class ArrayValueCollector(@JvmField val owner: Any, @JvmField val kind: Int) : ArrayVisitor {
    private val values = ArrayList<String>()

    override fun visit(value: Any?) {
        // Non-string elements are skipped, so [a, 1, b] stores [a, b].
        if (value is String) values.add(value)
    }

    override fun visitEnd() {
        // The reader is an ObjectAdapter's target or, failing that, a MultiTypeHolder's payload;
        // any other owner throws ClassCastException.
        val reader = (if (owner is adapter.ObjectAdapter) owner.target else (owner as app.ui.bridge.MultiTypeHolder).payload) as ClassHeaderReader
        // Any kind other than 0 or 1 goes to serializedIr, and each write replaces the array
        // stored before.
        when (kind) {
            0 -> reader.data = values.toTypedArray()
            1 -> reader.strings = values.toTypedArray()
            else -> reader.serializedIr = values.toTypedArray()
        }
    }
}
