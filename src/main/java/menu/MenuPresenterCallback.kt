/*
 * A menu presenter callback with a nullable menu and item; it returns whether the selection was
 * handled.
 */
package menu

import android.view.MenuItem

interface MenuPresenterCallback {
    fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem?): Boolean
    fun onMenuModeChange(menu: MenuBuilder?)
}
