/*
 * An open base type for items, and a callback that receives an item, its view and a flag.
 */
package items

import android.view.View

open class Item

fun interface ItemCallback {
    fun onItem(item: Item?, view: View?, flag: Boolean)
}
