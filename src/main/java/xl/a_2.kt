package xl

import handles.HandleSlots

object a_2 {
    @JvmStatic
    fun e(ref: dm.q_2, d: ul.b_2): Boolean = HandleSlots.setOnce(ref, d)
}
