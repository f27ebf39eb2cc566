/*
 * SearchFragment builds its views in code, a 3-column grid, an error text and a progress bar
 * stacked in one FrameLayout, and starts the first category request at once. Its public fields are
 * the state it shares with the ActionDispatcher of kind 10, which receives the results, and with
 * SearchAdapterListener, which reads items on taps and gathers nativeAds for the adapter.
 */
package app.home.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionDispatcher
import app.adapters.ResultsAdapter
import app.ads.AdManager
import config.AppConfig
import task.ApiTask
import app.models.ResultItem
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.webizzy.shqipflixtv.R
import interfaces.SelectionListener
import nemosofts.online.live.activity.PostIDActivity

/** Paged grid of search results that the results callback fills; null items are native ad slots. */
class SearchFragment : Fragment() {
    @JvmField val items = ArrayList<ResultItem?>()
    @JvmField val nativeAds = ArrayList<NativeAd>()
    @JvmField var page = 1
    @JvmField var hasError = false
    @JvmField var isLoading = false
    @JvmField var isOver: Boolean? = false
    @JvmField var isScroll: Boolean? = false
    @JvmField var nativeAdInterval = 6
    @JvmField var errorMessage = ""
    /**
     * lateinit and set outside this file; reading adapter or adLoader before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ResultsAdapter
    lateinit var adLoader: AdLoader
    lateinit var recyclerView: RecyclerView
    lateinit var errorLayout: TextView
    lateinit var progressBar: ProgressBar
    lateinit var layoutManager: GridLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val context = requireContext()
        recyclerView = RecyclerView(context)
        layoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = layoutManager
        errorLayout = TextView(context)
        progressBar = ProgressBar(context)
        // The request starts before the FrameLayout is returned, but every view it could touch
        // already exists.
        reload()
        return FrameLayout(context).apply {
            addView(recyclerView)
            addView(errorLayout)
            addView(progressBar)
        }
    }

    /** Asks for the current page of categories matching the searched text. */
    fun reload() {
        // Of the fifteen body arguments, searchText goes fifth and "search" fourteenth; page is
        // read at call time.
        ApiTask(ActionDispatcher(this, 10), AdManager(requireContext()).buildRequestBody("cat_list", page, "", "",
            AppConfig.searchText, "", "", "", "", "", "", "", "", "search", null)).execute()
    }

    /** Shows the results, or the error message when there are none. */
    fun setEmpty() {
        // Both visibilities come from one isEmpty check, so exactly one of grid and error text
        // shows; progressBar is not changed.
        recyclerView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        errorLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        errorLayout.text = errorMessage
    }
}

/** Opens a tapped category's posts, and hands loaded native ads to the results grid. */
class SearchAdapterListener(private val fragment: SearchFragment) : NativeAd.OnNativeAdLoadedListener, SelectionListener {
    override fun onItemClick(position: Int, type: String) {
        // position indexes items directly; a null ad slot returns before any screen opens.
        val item = fragment.items[position] ?: return
        fragment.startActivity(
            Intent(fragment.activity, PostIDActivity::class.java)
                .putExtra("page_type", fragment.getString(R.string.categories))
                .putExtra("id", item.id).putExtra("name", item.name),
        )
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        fragment.nativeAds.add(ad)
        // While the loader is busy, ads are only stored; the first call after it finishes passes
        // the whole list, earlier ads included.
        if (!fragment.adLoader.isLoading) fragment.adapter.setNativeAds(fragment.nativeAds)
    }
}
