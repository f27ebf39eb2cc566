/*
 * Contract only: the toggle calls these hooks, and each implementation supplies their behavior,
 * including how the description resource is applied.
 */
package androidx.appcompat.app

import android.content.Context
import android.graphics.drawable.Drawable

// What a drawer toggle asks of the action bar: themed context, up indicator and its description.
interface DrawerToggleDelegate {
    fun d(): Context
    fun j(): Boolean
    fun p(drawable: Drawable, contentDescRes: Int)
    fun q(): Drawable?
    fun t(contentDescRes: Int)
}
