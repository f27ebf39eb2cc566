package io

import jp.z_2
import tn.p0_2

/** Attributes of an erasure: e the type parameters already visited, f the default type. */
data class a_2(@JvmField val e: Set<p0_2>?, @JvmField val f: z_2?)
