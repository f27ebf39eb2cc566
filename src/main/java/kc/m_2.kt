package kc

import jp.e0_2
import jp.q_2
import jp.z0_2
import jp.z_2

object m_2 {
    /** The type with every argument replaced by a star. */
    @JvmStatic
    fun E0(type: Any): z0_2? = when (type) {
        is q_2 -> jp.d_2.j(E0(type.c) as z_2, E0(type.d) as z_2)
        is z_2 -> if (type.o().isEmpty()) type else jp.c_2.q(type, type.w().parameters.map { e0_2(it) }, null, 0)
        else -> null
    }
}
