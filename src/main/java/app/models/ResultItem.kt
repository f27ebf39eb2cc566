package app.models

/** One search result: a category. */
class ResultItem(@JvmField val id: String, @JvmField val name: String) {
    override fun toString() = name
}
