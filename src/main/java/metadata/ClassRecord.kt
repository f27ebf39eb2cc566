package metadata

import naming.ClassIdentifier

// What is known of a class found in the metadata.
class ClassRecord(@JvmField val classId: ClassIdentifier)
