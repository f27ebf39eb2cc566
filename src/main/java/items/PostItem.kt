package items

/** One post of a paged grid. */
class PostItem(@JvmField val id: String, @JvmField val title: String) {
    @JvmField var favourite = false

    override fun toString() = title
}
