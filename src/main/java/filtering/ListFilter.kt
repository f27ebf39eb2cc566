/*
 * Filters the adapter's items by case-insensitive substring and shows the matches.
 */
package filtering

import adapters.AdLoadCallback
import android.widget.Filter

/** Narrows a grid to the items whose text contains the query (mode 1 or 2 names the screen). */
class ListFilter(private val adapter: AdLoadCallback, @JvmField val mode: Int) : Filter() {
    override fun performFiltering(query: CharSequence?): FilterResults {
        // Null items never match. A null query counts as empty and matches every non-null item,
        // and the query "ca" keeps "Cat".
        val matches = adapter.items.filter { it != null && AdLoadCallback.label(it).contains(query ?: "", ignoreCase = true) }
        return FilterResults().apply {
            values = matches
            count = matches.size
        }
    }

    override fun publishResults(query: CharSequence?, results: FilterResults) {
        // Android runs this on the main thread: the matches replace what the adapter shows, then
        // the views refresh.
        adapter.shown = results.values as List<*>
        adapter.notifyDataSetChanged()
    }
}
