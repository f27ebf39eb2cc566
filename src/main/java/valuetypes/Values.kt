/*
 * Value wrappers for expressions; date-times order by millisecond timestamp, earliest first, while
 * colors and urls only wrap their raw value.
 */
package valuetypes

/** Expression values beside numbers, strings and booleans. */
class DateTime(@JvmField val timestampMillis: Long) : Comparable<DateTime> {
    override fun compareTo(other: DateTime) = timestampMillis.compareTo(other.timestampMillis)
}

class ColorValue(@JvmField val argb: Int)

class UrlValue(@JvmField val value: String)
