package androidx.appcompat.widget

// A menu item click listener of the toolbar's menu view.
interface MenuItemClickListener
