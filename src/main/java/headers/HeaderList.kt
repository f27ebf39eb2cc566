package headers

import headerbuild.HeaderBuilder

/** Immutable headers taken from a builder. */
class HeaderList(builder: HeaderBuilder) {
    @JvmField
    val namesAndValues: List<String?> = ArrayList(builder.b)

    fun get(name: String): String? {
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) return namesAndValues[i + 1]
        }
        return null
    }
}
