/*
 * An identifier tag that compares by its id string, with one shared INVALID instance.
 */
package tags

data class DataTag(val id: String) {
    companion object {
        @JvmField
        val INVALID = DataTag("")
    }
}
