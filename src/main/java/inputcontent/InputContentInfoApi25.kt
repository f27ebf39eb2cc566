/*
 * Wraps the platform InputContentInfo, which exists only from API 25, so constructing this needs
 * API 25 or later.
 */
package inputcontent

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/** Keyboard content held in the platform's form (API 25+). */
class InputContentInfoApi25(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
    @JvmField val info = InputContentInfo(contentUri, description, linkUri)
}
