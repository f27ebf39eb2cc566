/*
 * Static wrappers around the platform ContentInfo.Builder. newBuilder makes a builder from a clip
 * and a source, and the other methods set its link URI, flags and extras before the caller builds
 * it.
 */
package platformcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object ContentInfoCalls {
    @JvmStatic
    fun newBuilder(clip: ClipData, source: Int) = ContentInfo.Builder(clip, source)

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder, extras: Bundle) {
        builder.setExtras(extras)
    }
}
