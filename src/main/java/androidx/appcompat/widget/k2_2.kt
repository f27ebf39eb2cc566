package androidx.appcompat.widget

typealias k2_2 = MenuItemHoverListener
