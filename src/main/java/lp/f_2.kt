package lp

import jp.TypeConstructor
import jp.z_2

/** The type standing where a real one could not be worked out. */
class f_2(@JvmField val message: String) : z_2(TypeConstructor(message, emptyList()), emptyList())
