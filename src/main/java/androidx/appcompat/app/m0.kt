/*
 * D must run before z can return the action bar's themed context. Until then, or if there is no
 * action bar, z falls back to the activity itself.
 */
package androidx.appcompat.app

import android.content.Context

// An activity's AppCompat delegate as its drawer toggle sees it: the action bar and its themed context.
class m0(@JvmField val activity: AppCompatActivity) {
    @JvmField
    var q: ActionBar? = null

    fun D() {
        q = activity.supportActionBar
    }

    fun z(): Context = q?.themedContext ?: activity
}
