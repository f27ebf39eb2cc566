package fm

/** A single source with the action [c] run on each success. */
class a_2(@JvmField val source: Any?, @JvmField val c: wl.b_2)
