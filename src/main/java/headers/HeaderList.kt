/*
 * Copies the builder's list when constructed, so later changes to the builder do not show here.
 */
package headers

import headerbuild.HeaderBuilder

/** Immutable headers taken from a builder. */
class HeaderList(builder: HeaderBuilder) {
    @JvmField
    val namesAndValues: List<String?> = ArrayList(builder.b)
}
