/*
 * Wraps LatestFragment's feed inside the dashboard layout and adds a banner row fed by one
 * get_home request. The parent's own setup still runs through super.onCreateView; this class only
 * adds the outer layout, the banner request and a different search listener. Offline, no request
 * is sent and the row keeps whatever visibility the layout gives it.
 */
package app.home

import adapters.BannerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionDispatcher
import app.home.feed.LatestFragment
import app.listeners.HomeListener
import com.webizzy.shqipflixtv.R
import models.BannerItem
import task.ApiTask

/**
 * The home screen: the server's banners (a row only when there are some) over the newest posts;
 * its toolbar search opens the search screen over it.
 */
open class HomeFragment : LatestFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false) as LinearLayout
        // Height 0 with weight 1 gives the feed all the height the banner row leaves.
        root.addView(super.onCreateView(inflater, container, savedInstanceState),
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val activity = requireActivity()
        val bannerView = root.findViewById<RecyclerView>(R.id.rv_banner)!!
        bannerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        if (api.isNetworkAvailable()) {
            ApiTask(object : HomeListener {
                override fun onStart() {}

                override fun onHomeLoaded(success: String, status: String, message: String, banners: ArrayList<BannerItem>) {
                    // An empty list returns before the adapter is set, leaving the row untouched.
                    if (banners.isEmpty()) return
                    bannerView.adapter = BannerAdapter(activity, banners)
                    bannerView.visibility = View.VISIBLE
                }
            }, api.buildRequestBody("get_home", 0, "", "", "", "", db.userId, "", "", "", "", "", "", "", null)).execute()
        }
        return root
    }

    // The latest grid's menu searches live channels; the home screen's search (kind 17) opens the
    // search results instead.
    override fun onPrepareOptionsMenu(menu: Menu) {
        // super runs first, so this listener replaces whatever the parent attached to the same
        // search view.
        super.onPrepareOptionsMenu(menu)
        (menu.findItem(R.id.menu_search)?.actionView as? SearchView)?.setOnQueryTextListener(ActionDispatcher(this, 17))
    }
}
