package constants

import naming.ClassIdentifier

/** A class literal argument: the class and how many array dimensions wrap it. */
class ClassLiteral(@JvmField val classId: ClassIdentifier, @JvmField val arrayDimensions: Int)
