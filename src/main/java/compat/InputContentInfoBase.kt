package compat

import android.content.ClipDescription
import android.net.Uri

/** Content a keyboard inserts: its URI, description and optional link. */
open class InputContentInfoBase(
    @JvmField val contentUri: Uri,
    @JvmField val description: ClipDescription,
    @JvmField val linkUri: Uri?,
)
