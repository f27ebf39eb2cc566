/*
 * Shows a category's posts in a three-column grid built in code, with a text view for errors and a
 * spinner while loading. Posts and native ads are kept in the fragment's own lists, and null
 * entries in items mark ad slots. The native-ad listener collects ads and passes the whole list to
 * the adapter once the loader has stopped loading. setEmpty ends loading by choosing between the
 * grid and the message.
 */
package fragments

import adapters.PostAdapter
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
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import items.PostItem

/** A category's paged grid of posts that a list callback fills; null items are native ad slots. */
class CategoryFragment : Fragment() {
    @JvmField val items = ArrayList<PostItem?>()
    @JvmField val nativeAds = ArrayList<NativeAd>()
    /**
     * Paging starts at page 1 and is not yet over.
     */
    @JvmField var page = 1
    @JvmField var isOver = false
    @JvmField var isLoadMore: Boolean? = false
    @JvmField var nativeAdPosition = 6
    @JvmField var errorMessage = ""
    /**
     * adapter and adLoader are not set in this class, and reading either before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PostAdapter
    lateinit var adLoader: AdLoader
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: TextView
    lateinit var progressBar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val context = requireContext()
        recyclerView = RecyclerView(context)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        emptyView = TextView(context)
        progressBar = ProgressBar(context)
        // FrameLayout stacks children in the order they are added, so the spinner draws above the
        // grid and the message.
        return FrameLayout(context).apply {
            addView(recyclerView)
            addView(emptyView)
            addView(progressBar)
        }
    }

    /** Shows the grid, or the error message when it is empty; either way loading ends. */
    fun setEmpty() {
        progressBar.visibility = View.GONE
        recyclerView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        emptyView.text = errorMessage
    }
}

/** A screen with a search box in its toolbar. */
class BrowseFragment : Fragment()

/** Buffers native ads while the loader is busy, then hands them all to the grid. */
class CategoryNativeAdListener(private val fragment: CategoryFragment) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        fragment.nativeAds.add(ad)
        // Ads that arrive while the loader is busy are only buffered. If isLoading is true for the
        // first two ads and false when the third arrives, the adapter gets all three at once.
        if (!fragment.adLoader.isLoading) fragment.adapter.setNativeAds(fragment.nativeAds)
    }
}
