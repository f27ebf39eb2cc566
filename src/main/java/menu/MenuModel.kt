/*
 * Other names for the appcompat menu types, plus a cascading popup's list of shown menus and the
 * Handler that runs its delayed work.
 */
package menu

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder

typealias MenuEntry = android.view.MenuItem

/** A menu on screen. */
class ShownMenu(@JvmField val menu: MenuModel)

/** A menu shown with its open submenus, innermost last; hoverHandler runs the delayed submenu opens. */
class CascadingPopup(@JvmField val hoverHandler: android.os.Handler) {
    @JvmField val shownMenus = ArrayList<ShownMenu>()
}
