/*
 * A walk over an annotation gets one call per argument, chosen by its kind. Nested annotations and
 * arrays hand back their own visitors, and visitEnd closes the walk.
 */
package kmetadata

import constants.ClassLiteral
import naming.ClassIdentifier
import naming.Identifier

typealias AnnotationArrayVisitor = metadata.ArrayVisitor

/** Reads the arguments of an annotation in a compiled class. */
interface AnnotationArgsVisitor {
    fun visitArgument(name: Identifier, value: Any?)
    fun visitEnum(name: Identifier, enumClass: ClassIdentifier, entryName: Identifier)
    fun visitClassLiteral(name: Identifier, literal: ClassLiteral)
    fun visitAnnotation(classRef: ClassIdentifier, name: Identifier): AnnotationArgsVisitor?
    fun visitArray(name: Identifier): AnnotationArrayVisitor?
    fun visitEnd()
}
