/*
 * Keeps only the String values from a metadata array visit, then on visitEnd copies them into the
 * HeaderReader found through the owner's EventDispatcher target.
 */
package app.header

import metadata.ArrayVisitor

/** Collects d1 (slot 0) or d2 (slot 1) into the reader held by the owner. */
class ArrayCollector(@JvmField val owner: Any, @JvmField val slot: Int) : ArrayVisitor {
    private val values = ArrayList<String>()

    override fun visit(value: Any?) {
        if (value is String) values.add(value)
    }

    override fun visitEnd() {
        val reader = (owner as app.callbacks2.EventDispatcher).target as HeaderReader
        if (slot == 0) reader.data = values.toTypedArray() else reader.strings = values.toTypedArray()
    }
}
