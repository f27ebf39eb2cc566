/*
 * Records the text most recently typed or pasted into an EditText, and holds process-wide statics
 * for a shared editable factory.
 */
package emoji

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Watches an EditText for inserted text to process. */
class EditTextWatcher(@JvmField val editText: EditText) : TextWatcher {
    @JvmField
    var lastInsert: CharSequence = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only insertions are kept, so a pure deletion (count 0) leaves lastInsert unchanged.
        // Typing "ab" at index 1 gives start 1 and count 2, and stores "ab".
        if (count > 0) lastInsert = s.subSequence(start, start + count)
    }

    override fun afterTextChanged(s: Editable) {}
}

/** Editable factory shared by every emoji EditText of the process. */
class WatcherEditableFactory : Editable.Factory() {
    companion object {
        /**
         * These statics are shared by every caller, and lock gives them one common monitor object.
         */
        @JvmField var instance: WatcherEditableFactory? = null
        @JvmField val lock = Any()
        @JvmField var watcherClass: Class<*>? = null
    }
}
