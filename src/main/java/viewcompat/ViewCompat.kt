/*
 * Holds the pieces of content insertion and window-inset control as plain types. Inserted content
 * exposes its clip, platform ContentInfo, flags and source. A builder takes a link uri, flags and
 * extras, and its build step gives ContentInfoData around the compat view. The insets controllers
 * and the view delegate only keep their window, controller, host or view.
 */
package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import app.actions.ActionDispatcher

/** Content being inserted into a view. */
interface ContentInfoSupport {
    fun getClip(): ClipData
    fun getContentInfo(): ContentInfo
    fun getFlags(): Int
    fun getSource(): Int
}

interface ContentInfoBuilder {
    fun setLinkUri(uri: Uri?)
    fun setFlags(flags: Int)
    fun setExtras(extras: Bundle)
    fun build(): ContentInfoData
}

class ContentInfoData(@JvmField val compat: ContentInfoSupport)

/** Window insets control through the platform controller (API 30+). */
class InsetsControllerApi30(@JvmField val controller: WindowInsetsController?, @JvmField val host: ActionDispatcher) {
    /**
     * Reading window before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var window: Window
}

/** Window insets control through system UI flags (API 26+ adds light navigation bars). */
open class InsetsControllerLegacy(@JvmField val window: Window, @JvmField val host: ActionDispatcher)

class InsetsControllerApi26(window: Window, host: ActionDispatcher) : InsetsControllerLegacy(window, host)

/** Soft keyboard control of a view through its insets controller (API 30+). */
class ViewDelegateApi30(view: View, @JvmField val kind: Int) {
    @JvmField var view: View = view
}
