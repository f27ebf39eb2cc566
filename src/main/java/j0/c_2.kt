package j0

/** Insets: a left, b top, c right, d bottom. */
data class c_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int) {
    override fun toString() = "Insets{left=$a, top=$b, right=$c, bottom=$d}"
}
