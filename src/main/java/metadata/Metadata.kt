/*
 * Visitors for annotation arguments and array elements. Each value arrives by kind, nested
 * annotations and arrays get child visitors, and visitEnd closes each level.
 */
package metadata

import constants.ClassLiteral
import naming.ClassIdentifier
import naming.Identifier

interface ArgumentVisitor {
    fun visit(name: Identifier, value: Any?)
    fun visitAnnotation(classId: ClassIdentifier?, name: Identifier?): ArgumentVisitor?
    fun visitArray(name: Identifier): ArrayVisitor?
    fun visitClassLiteral(name: Identifier?, value: ClassLiteral?)
    fun visitEnum(name: Identifier?, enumClassId: ClassIdentifier?, enumEntryName: Identifier?)
    fun visitEnd()
}

interface ArrayVisitor {
    fun visit(value: Any?)
    fun visitEnd()
}
