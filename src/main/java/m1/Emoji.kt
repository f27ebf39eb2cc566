package m1

import android.text.Spannable

/** Metadata of an emoji; bit 4 of [c] asks for the system's own rendering. */
class q_2(@JvmField val c: Int)

/** Span drawing an emoji from its metadata. */
class r_2(@JvmField val metadata: q_2)

/** Spannable that the emoji spans are added to. */
class t_2(private val text: Spannable) : Spannable by text {
    override fun toString() = text.toString()
}

/** Told of each emoji found in a text; the result is the text with its spans. */
interface k_2 {
    fun d(charSequence: CharSequence, start: Int, end: Int, metadata: q_2): Boolean
    fun getResult(): Any?
}
