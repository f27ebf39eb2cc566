package menu

import android.view.MenuItem

interface MenuCallback {
    fun onItemSelected(menu: MenuModel?, item: MenuItem): Boolean
    fun onModeChange(menu: MenuModel?)
}
