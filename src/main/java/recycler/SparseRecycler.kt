package recycler

class SparseRecycler(@JvmField val kind: Int)
