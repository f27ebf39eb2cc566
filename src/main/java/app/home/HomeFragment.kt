package app.home

import android.view.Menu
import androidx.appcompat.widget.SearchView
import app.actions.ActionDispatcher
import app.home.feed.LatestFragment
import com.webizzy.shqipflixtv.R

/** The home screen: the newest posts; its toolbar search opens the search screen over it. */
open class HomeFragment : LatestFragment() {

    // The latest grid's menu searches live channels; the home screen's search (kind 17) opens the
    // search results instead.
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        (menu.findItem(R.id.menu_search)?.actionView as? SearchView)?.setOnQueryTextListener(ActionDispatcher(this, 17))
    }
}
