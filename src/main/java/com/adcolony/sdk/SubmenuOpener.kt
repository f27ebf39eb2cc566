/*
 * When run, closes the next menu if there is one, then performs action 4 on the item only if it is
 * enabled and has a submenu.
 */
package com.adcolony.sdk

import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu

/** Kind 9: opens a hovered item's submenu after closing the menu shown below it. */
class SubmenuOpener(@JvmField val owner: Any, @JvmField val next: ShownMenu?, @JvmField val item: MenuEntry, @JvmField val menu: MenuModel, @JvmField val kind: Int) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        if (item.isEnabled && item.hasSubMenu()) menu.performItemAction(item, 4)
    }
}
