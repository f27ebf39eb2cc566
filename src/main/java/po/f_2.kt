package po

/** Resolves names of metadata: strings, qualified class names, and whether a class is local. */
interface f_2 {
    fun getString(index: Int): String
    fun h(index: Int): String
    fun g(index: Int): Boolean
}
