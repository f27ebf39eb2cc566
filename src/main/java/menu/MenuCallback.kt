/*
 * Adapts appcompat's MenuBuilder.Callback to two methods with other names. MenuModel is the same
 * type as MenuBuilder, so both overrides pass their arguments straight through.
 */
package menu

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

interface MenuCallback : MenuBuilder.Callback {
    fun onItemSelected(menu: MenuModel?, item: MenuItem): Boolean
    fun onModeChange(menu: MenuModel?)

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem) = onItemSelected(menu, item)

    override fun onMenuModeChange(menu: MenuBuilder) = onModeChange(menu)
}
