package androidx.fragment.app

/** Thrown where a `when` meets a value none of its branches covers (kind 7). */
class z_2(@JvmField val kind: Int) : RuntimeException(if (kind == 7) "No branch matched" else "kind $kind")
