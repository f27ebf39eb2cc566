package app.metadata

import app.literals.ClassLiteral
import app.names.ClassRef
import app.names.NameId

/** Reads the arguments of a class's metadata annotation. */
interface ArgumentVisitor {
    fun applyOption(keyInfo: NameId, value: Any?)
    fun visitAnnotation(classId: ClassRef, name: NameId): ArgumentVisitor?
    fun visitArray(name: NameId): ArrayVisitor?
    fun onTrackSelected(eventTime: NameId, subscription: ClassLiteral)
    fun onSettingsChanged(eventTime: NameId, setting: ClassRef, oldEventTime: NameId)
    fun onDone()
}

interface ArrayVisitor {
    fun visit(value: Any?)
    fun visitEnd()
}
