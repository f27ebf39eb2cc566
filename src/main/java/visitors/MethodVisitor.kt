package visitors

import signatures.MemberKey

/** Visits one method's annotations, collected for [signature] by [outer]. */
class MethodVisitor(@JvmField val outer: Any, @JvmField val signature: MemberKey)
