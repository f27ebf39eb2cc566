/*
 * Keeps a reference to one TextView and has no behaviour of its own.
 */
package app.text

import android.widget.TextView

class TextHelper(@JvmField val view: TextView)
