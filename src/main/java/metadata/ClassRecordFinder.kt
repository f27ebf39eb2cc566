/*
 * Finds a ClassRecord by class id, or returns null when none is known.
 */
package metadata

import naming.ClassIdentifier

interface ClassRecordFinder {
    fun findClassRecord(classId: ClassIdentifier): ClassRecord?
}
