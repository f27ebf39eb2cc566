/*
 * Models emoji found in text: their metadata, the span that draws them, the spannable the spans go
 * into, and a callback told of each emoji.
 */
package emoji

import android.text.Spannable

/** Metadata of an emoji; bit 4 of [c] asks for the system's own rendering. */
class EmojiMetadata(@JvmField val c: Int)

/** Span drawing an emoji from its metadata. */
class EmojiSpan(@JvmField val metadata: EmojiMetadata)

/** Spannable that the emoji spans are added to. */
class EmojiSpannable(private val text: Spannable) : Spannable by text {
    /**
     * Delegation with by forwards only Spannable members, so toString is overridden to return the
     * wrapped text.
     */
    override fun toString() = text.toString()
}

/** Told of each emoji found in a text; the result is the text with its spans. */
interface EmojiProcessCallback {
    fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean
    fun getResult(): Any?
}
