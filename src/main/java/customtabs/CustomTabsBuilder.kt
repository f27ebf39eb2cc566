/*
 * Builds an ACTION_VIEW intent once; CustomTab then sets the url on it and starts the activity.
 */
package customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Builds an intent that opens a URL in a custom tab. */
class CustomTabsBuilder {
    /**
     * The session extra is present even though null, and its presence marks the intent as a custom
     * tabs request.
     */
    fun build() = CustomTab(Intent(Intent.ACTION_VIEW).putExtra("android.support.customtabs.extra.SESSION", null as String?))

    class CustomTab(@JvmField val a: Intent) {
        fun a(context: Context, url: Uri) {
            a.data = url
            context.startActivity(a)
        }
    }
}
