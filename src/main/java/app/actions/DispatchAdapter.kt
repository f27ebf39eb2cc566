/*
 * Bundles many unrelated callback, factory and helper roles into one object: the integer kind
 * picks which branch shared methods such as onResult, onListResult, onStart and build run, and
 * target holds the object that branch casts and acts on. The kind-only constructor allocates a
 * fresh collection or builder for a few kinds, while the other constructors wrap a given object or
 * pick one by platform level. Every method casts target to the one type it needs, so calling a
 * method meant for another kind fails with a cast exception. Some methods form small tools over
 * one target: header lists, a rope-balancing stack and a bounded buffer pool.
 */
package app.actions

import adapters.PostAdapter
import ads.AdsConfig
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ContentResolver
import android.content.res.AssetManager
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentTransaction
import binding.DivView
import bytes.ImmutableBytes
import bytes.RopeBytes
import clicks.ClickHandler
import codec.BufferEnqueuer
import collect.Checks
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.zzac
import com.webizzy.shqipflixtv.R
import config.AppConfig
import decoder.CryptoData
import dialogs.ActionDialog
import evaluable.Evaluable
import evaluable.EvaluableException
import evaluable.EvaluableType
import fetching.AssetPathFetcher
import fetching.DataFetcher
import fetching.LocalUriFetcher
import fragments.BrowseFragment
import fragments.CategoryFragment
import fragments.CategoryNativeAdListener
import app.home.feed.LatestFragment
import app.home.feed.LatestListener
import app.home.feed.RecentFragment
import app.home.feed.RecentListener
import app.home.feed.CollectionFragment
import app.home.feed.CollectionListener
import app.items.EpisodeItem as PostItem
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Stack
import listeners.ListStatusListener
import listeners.StatusListener
import loading.LoadCallback
import loading.LoadErrorAction
import loading.Loadable
import loading.Loader
import modelloading.AssetFetcherFactory
import modelloading.AssetLoader
import modelloading.LoaderFactory
import modelloading.ModelLoader
import modelloading.MultiLoaderFactory
import modelloading.UriFetcherFactory
import modelloading.UriLoader
import multimaps.MultimapBuilder
import nemosofts.online.live.activity.VideoDetailsActivity
import netloading.UrlLoader
import org.json.JSONArray
import org.json.JSONObject
import pooling.ReusableBuffer
import routing.RouteController
import routing.RouteDescriptor
import routing.RouteInfo
import routing.RouteManager
import routing.RouteSettings
import app.home.feed.SearchFragment
import shared.FunctionSpec
import rtsp.RtspHeaderSet
import streaming.StreamingPeriod
import tabbinding.TabsBinder
import tabs.Tab
import tabs.TabSelectionListener
import tabs.TabTitlesLayout
import tokens.ComparisonOperator
import tokens.Greater
import tokens.GreaterOrEqual
import tokens.Less
import tokens.LessOrEqual
import valuetypes.ColorValue
import valuetypes.DateTime
import valuetypes.UrlValue
import viewcompat.ContentInfoSupport
import viewcompat.InsetsControllerApi26
import viewcompat.InsetsControllerApi30
import viewcompat.InsetsControllerLegacy

/**
 * Multi-purpose callback whose behaviour is selected by [kind]; [target] holds the object it acts on.
 */
class DispatchAdapter : StatusListener, Continuation<Any?, Any?>, ContentInfoSupport, androidx.viewpager.widget.j,
    TabSelectionListener, BufferEnqueuer, LoadCallback, LoaderFactory, AssetFetcherFactory, UriFetcherFactory,
    SearchView.OnQueryTextListener, ListStatusListener {

    /**
     * Chooses the branch in every when on kind. A value a when does not list falls to its else
     * branch, so onListResult treats any kind besides 25, 26 and 27 as a category fragment, and
     * onResult treats any kind but 0 as a dialog callback.
     */
    @JvmField
    var kind = 0

    /**
     * Shared by every role: each method casts it to the type it expects, and nothing checks at
     * construction that it matches kind. It stays null when the kind-only constructor gets a kind
     * it does not list, and any cast to a non-null type then throws.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores both values as given. The caller must pair them so that every method later reached on
     * this instance finds the target type its kind branch casts to.
     */
    constructor(target: Any?, kind : Int) {
        this.target = target
        this.kind = kind
    }


    /**
     * Allocates an empty target for kinds that own their state: a set, a map, a stack used by
     * addRope, a header builder for kind 15 used by addHeader, a buffer deque for kind 17 used by
     * obtainBuffer and recycle, and a DelegatingAdapter. Any other kind leaves target null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> target = HashSet<Any?>()
            10 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }

            11 -> target = Stack<Any?>()
            15 -> target = MultimapBuilder(3)
            17 -> target = ArrayDeque<ReusableBuffer>()
            29 -> target = DelegatingAdapter(19)
        }
    }

    constructor(zzac: zzac?) {
        kind = 1
        // Throws before anything is stored when zzac is null, so a kind 1 instance never has a
        // null target.
        Preconditions.checkNotNull(zzac)
        target = zzac!!
    }

    /**
     * Kind 3 wraps the ContentInfo that getClip, getFlags, getSource, getContentInfo and toString
     * read back.
     */
    constructor(info: ContentInfo) {
        kind = 3
        target = info
    }

    /**
     * Delegating to the kind 15 constructor first is required, because it installs the
     * MultimapBuilder that addHeader casts target to. CSeq is written as a decimal string, so 7
     * becomes "7", and the Session header is added only when a session is given.
     */
    constructor(userAgent: String, session: String?, cSeq: Int) : this(15) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cSeq.toString())
        if (session != null) {
            addHeader("Session", session)
        }
    }

    constructor(
        window: Window,
        view: View,
    ) {
        // Kind 4 holds an insets controller chosen by platform level, each one wrapping an
        // ActionDispatcher over the view.
        kind = 4
        val host = ActionDispatcher(view)
        val sdkInt = Build.VERSION.SDK_INT
        target =
            when {
                // API 30 and up use the window's own insets controller and also keep the window.
                // Levels 26 to 29 get the Api26 variant and older levels get the legacy one, so a
                // device on API 28 ends in the second branch.
                Build.VERSION.SDK_INT >= 30 ->
                    InsetsControllerApi30(
                        window.insetsController,
                        host,
                    ).apply { this.window = window }
                sdkInt >= 26 -> InsetsControllerApi26(window, host)
                else -> InsetsControllerLegacy(window, host)
            }
    }

    fun parseHeaders(list: List<String>) {
        // Each entry is one raw header line. Lines without a colon are skipped silently.
        for (i1 in 0 until list.size) {
            // Splits at the first colon plus at most one following whitespace character. The limit
            // of 2 keeps any later colons in the value, so "X: a:b" gives name "X" and value
            // "a:b". addHeader then trims both parts.
            val strList = list[i1].split(Regex(":\\s?"), limit = 2)
            if (strList.size == 2) {
                addHeader(strList[0], strList[1])
            }
        }
    }


    /**
     * Evaluates expr with this adapter as its context. An EvaluableException escapes unchanged,
     * while any other exception is wrapped in one that keeps it as the cause, so callers only need
     * to catch EvaluableException.
     */
    fun evaluate(expr: Evaluable): Any? {
        try {
            return expr.eval(this)
        } catch (e: EvaluableException) {
            throw e
        } catch (e: Exception) {
            throw  EvaluableException(e.message ?: "", e)
        }

    }

    /**
     * These lifecycle hooks do no work here, so they may be called in any order and any number of
     * times.
     */
    override fun shutdown() {
    }

    override fun start() {
    }

    /**
     * Used by the AssetLoader that build creates for kind 21. Each call returns a new fetcher for
     * path s in manager.
     */
    override fun buildFetcher(manager: AssetManager, s: String): DataFetcher {
        return AssetPathFetcher(manager,s, 0)
    }

    override fun flush() {

    }

    override fun onTabSelected(tab: Tab) {
        // Turns a tab selection into a pager page change with the same index, so tab positions
        // must line up one to one with pager pages. Nothing happens while the layout has no host.
        val pageState = (target as TabTitlesLayout).host ?: return
        val pageIndex = tab.position
        ((pageState as ActionDispatcher).target as TabsBinder).pager.setCurrentItem(pageIndex)
    }

    /**
     * These ContentInfo accessors are valid only on kind 3 instances; on any other target the cast
     * throws.
     */
    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun getContentInfo(): ContentInfo {
        return target as ContentInfo
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Unselection needs no work; only selection and reselection act.
     */
    override fun onTabUnselected() {
    }

    /**
     * Reselecting a tab runs the action attached to that tab's model, if there is one, instead of
     * changing pages. The layout must have a host, the tab's item must exist and carry an action,
     * and the action's enabled expression must evaluate to true under the click handler's
     * resolver; otherwise nothing happens.
     */
    override fun onTabReselected(tab: Tab) {
        val layout = (target as TabTitlesLayout)
        if (layout.host == null) return
        val dataIndex = tab.position
        // The lookup uses the tab position as a data index. It is null when the layout has no tab
        // items.
        val item = layout.tabItems?.get(dataIndex)
        val clickAction = if (item == null) null else item.model.action
        if (clickAction != null) {
            val clickHandler = ((layout.host as ActionDispatcher).target as TabsBinder).clickHandler
            // Always null, so when the context's view is not a DivView the action is bound with a
            // null handler.
            val pageActionHandler = null
            val context = clickHandler.context
            val divView = context.view
            val view = if (divView is DivView) divView else null
            val actionHandler = view?.actionHandler ?: pageActionHandler
            val binder = clickHandler.actionBinder
            // The enabled expression must yield a Boolean, or the cast throws. The reason passed
            // along is the literal "click".
            if (clickAction.enabled.evaluate(context.resolver) as Boolean) {
                binder.handleAction(divView, context.resolver, clickAction, "click", null, actionHandler)
            }
        }
    }

    /**
     * Used by the UriLoader that build creates for kind 22, so a kind 22 instance must hold a
     * ContentResolver.
     */
    override fun buildFetcher(uri: Uri): DataFetcher {
        return LocalUriFetcher((target as ContentResolver), uri, 1)
    }

    /**
     * Starts a search by storing the query globally and opening a SearchFragment over the current
     * screen. Returning true tells the SearchView that the submit was handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        // Only spaces are encoded, so "red car" becomes "red%20car" and other characters pass
        // through unchanged. The value is written before the fragment is created.
        AppConfig.searchText = query.replace(" ","%20")
        val fragment = SearchFragment()
        val browseFragment = target as BrowseFragment
        val parentFragmentManager = browseFragment.parentFragmentManager
        val transaction = parentFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Hides the fragment whose index equals the back-stack count, which assumes one added
        // fragment per back-stack entry over a single base fragment. With no entries it hides
        // fragments[0]; after this commit, the next search hides the SearchFragment added here.
        transaction.hide(parentFragmentManager.fragments[parentFragmentManager.backStackEntryCount])
        // Adds the fragment and records the back-stack entry under the same tag. Because the hide
        // is in this same transaction, popping the entry both removes the search screen and shows
        // the hidden fragment again.
        transaction.add(R.id.fragment, fragment, browseFragment.getString(R.string.search_categories))
        transaction.addToBackStack(browseFragment.getString(R.string.search_categories))
        transaction.commit()
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Returning false leaves text changes to the SearchView's default handling; only a submit
        // triggers a search.
        return false
    }

    /**
     * Completion and cancellation need no work; only errors are recorded.
     */
    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
    }

    /**
     * Records the error on the StreamingPeriod target unless that period was released, so an error
     * arriving after release is dropped. The loader is never asked to retry, whatever errorCount
     * is.
     */
    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        e: IOException,
        errorCount: Int,
    ): LoadErrorAction {
        if (!(target as StreamingPeriod).released) {
            val output = (target as StreamingPeriod).output
            (target as StreamingPeriod).loadError = e
        }

        return Loader.DONT_RETRY
    }

    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
    }

    /**
     * Handles a favourite toggle result for kind 0 and a dialog request result for every other
     * kind. Both success and status are compared as the string "1".
     */
    override fun onResult(success: String, status: String,message: String) {
        when(kind){
            0 ->{
                val vc = (target as VideoDetailsActivity)
                if (success=="1") {
                    // The flag is set only when the message is exactly "Added to Favourite". Any
                    // other success message clears it, so the icon follows the server's wording.
                    vc.video.favourite = message == "Added to Favourite"
                    vc.showFavourite(vc.video.favourite)
                    Toast.makeText(vc,message,Toast.LENGTH_SHORT).show()
                } else {
                    // Shows the stored flag again, which undoes the icon flip that onStart made
                    // before the request.
                    vc.showFavourite(vc.video.favourite)
                    Toast.makeText(
                        vc,
                        vc.getString(R.string.err_server_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else ->{
                val dialog = (target as ActionDialog)
                // The dialog's activity must be a VideoDetailsActivity, or the cast throws.
                val activity = (dialog.activity as VideoDetailsActivity)
                if (success == "1") {
                    // A toast appears only when success and status are both "1"; a success with
                    // any other status stays silent.
                    if (status == "1") {
                        Toast.makeText(
                            activity,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.err_server_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Runs after every response, whether it succeeded or not.
                dialog.onRequestDone()
            }
        }
    }

    /**
     * Appends a page of items to one of four feed fragments chosen by kind, then refreshes the
     * list and may request native ads. Each branch does nothing when the fragment is detached.
     * When status is "-1" it shows an unauthorized dialog with the server message, and when
     * success is not "1" it shows the server error text.
     */
    override fun onListResult(success: String, status: String,message: String, list: ArrayList<PostItem>) {
        when (kind) {
            25->{
                val yHome = (target as LatestFragment)
                if (yHome.activity != null) {
                    if (success == "1") {
                        if (status != "-1") {
                            // An empty page sets loaded, hides the loading row and shows the
                            // no-data message.
                            if (list.isEmpty()) {
                                yHome.loaded = true
                                // Any exception from hideLoading is printed and ignored, so the
                                // empty state is still updated.
                                try {
                                    yHome.adapter.hideLoading()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                yHome.emptyMessage = yHome.getString(R.string.err_no_data_found)
                                yHome.updateEmptyState()
                            } else {
                                for (i1 in 0 until list.size) {
                                    yHome.items.add(list[i1])
                                    if (AdsConfig.isEnabled(yHome.requireContext(), "post_native")) {
                                        // A null entry marks an ad slot. lastIndexOf finds the
                                        // last slot, or -1 when there is none, and a new slot is
                                        // added each time the count of items after it reaches a
                                        // multiple of spanCount. With spanCount 3 and an empty
                                        // list, the third item gives size 3 and index -1, so a
                                        // slot lands at index 3; three more items give 7 - 4 = 3,
                                        // and another slot follows. spanCount must be non-zero.
                                        val index: Int = yHome.items.lastIndexOf(null)
                                        if ((yHome.items.size - (index + 1)) % yHome.spanCount == 0) {
                                            yHome.items.add(null)
                                        }
                                    }
                                }
                                // Advances the page count only for non-empty pages.
                                yHome.page += 1
                                // When loading is false, a new PostAdapter is built over the whole
                                // list, installed and animated, and ads may be requested. When
                                // loading is true, only the existing adapter is notified.
                                if (yHome.loading == false) {
                                    yHome.adapter = PostAdapter(
                                        yHome.requireActivity(),
                                        yHome.items,
                                        DelegatingAdapter(yHome, 24)
                                    )
                                    yHome.recyclerView.adapter = yHome.adapter
                                    yHome.recyclerView.scheduleLayoutAnimation()
                                    yHome.updateEmptyState()
                                    // Ads are requested when "post_native" is enabled and the
                                    // network is "admob", or when the network is "meta" and the
                                    // list holds at least 10 entries, ad slots included. The
                                    // second case does not check the "post_native" switch.
                                    if ((AdsConfig.isEnabled(
                                            yHome.requireContext(),
                                            "post_native"
                                        ) && AppConfig.adNetwork == "admob")
                                        || (AppConfig.adNetwork == "meta" && yHome.items.size >= 10)
                                    ) {
                                        val adLoaderBuilder: AdLoader.Builder =
                                            AdLoader.Builder(yHome.requireContext(), AppConfig.nativeAdUnitId)
                                        // An admob request carries only an empty AdMob extras
                                        // bundle; any other network also adds an empty Facebook
                                        // mediation extras bundle.
                                        val request = if (AppConfig.adNetwork == "admob") {
                                            val bundle = Bundle()
                                            val requestBuilder =
                                                AdRequest.Builder().addNetworkExtrasBundle(
                                                    AdMobAdapter::class.java,
                                                    bundle
                                                )
                                            requestBuilder.build()
                                        } else {
                                            val bundle2 = Bundle()
                                            val requestBuilder = AdRequest.Builder()
                                                .addNetworkExtrasBundle(
                                                    AdMobAdapter::class.java,
                                                    Bundle()
                                                )
                                                .addNetworkExtrasBundle(
                                                    FacebookMediationAdapter::class.java,
                                                    bundle2
                                                )
                                            requestBuilder.build()
                                        }
                                        // The listener wraps this fragment, and the loader is
                                        // stored on the fragment before the request is sent.
                                        yHome.adLoader = adLoaderBuilder.forNativeAd(LatestListener(yHome)).build()
                                        yHome.adLoader.loadAd(request)
                                    }
                                } else {
                                    yHome.adapter.notifyDataSetChanged()
                                }
                            }
                        } else {
                            FunctionSpec.showErrorDialog(
                                yHome.requireActivity(),
                                yHome.getString(R.string.err_unauthorized_access),
                                message,
                                ClickHandler(29)
                            )
                        }
                    } else {
                        yHome.emptyMessage = yHome.getString(R.string.err_server_not_connected)
                        yHome.updateEmptyState()
                    }
                }
            }
            26->{
                // Kind 26 follows the kind 25 flow step for step, with its own listener and
                // DelegatingAdapter argument. Unlike kind 25, it sets loading back to false after
                // every attached response, whatever the outcome.
                val yMovies = (target as RecentFragment)
                if (yMovies.activity != null) {
                    if (success == "1") {
                        if (status != "-1") {
                            if (list.isEmpty()) {
                                yMovies.loaded = true
                                try {
                                    yMovies.adapter.hideLoading()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                yMovies.emptyMessage = yMovies.getString(R.string.err_no_data_found)
                                yMovies.updateEmptyState()
                            } else {
                                for (i1 in 0 until list.size) {
                                    yMovies.items.add(list[i1])
                                    if (AdsConfig.isEnabled(yMovies.requireContext(), "post_native")) {
                                        val index: Int = yMovies.items.lastIndexOf(null)
                                        if ((yMovies.items.size - (index + 1)) % yMovies.spanCount == 0) {
                                            yMovies.items.add(null)
                                        }
                                    }
                                }
                                yMovies.page += 1
                                if (yMovies.loading == false) {
                                    yMovies.adapter = PostAdapter(
                                        yMovies.requireActivity(),
                                        yMovies.items,
                                        DelegatingAdapter(yMovies, 25)
                                    )
                                    yMovies.recyclerView.adapter = yMovies.adapter
                                    yMovies.recyclerView.scheduleLayoutAnimation()
                                    yMovies.updateEmptyState()
                                    if ((AdsConfig.isEnabled(
                                            yMovies.requireContext(),
                                            "post_native"
                                        ) && AppConfig.adNetwork == "admob")
                                        || (AppConfig.adNetwork == "meta" && yMovies.items.size >= 10)
                                    ) {
                                        val adLoaderBuilder: AdLoader.Builder =
                                            AdLoader.Builder(yMovies.requireContext(), AppConfig.nativeAdUnitId)
                                        val request = if (AppConfig.adNetwork == "admob") {
                                            val bundle = Bundle()
                                            val requestBuilder =
                                                AdRequest.Builder().addNetworkExtrasBundle(
                                                    AdMobAdapter::class.java,
                                                    bundle
                                                )
                                            requestBuilder.build()
                                        } else {
                                            val bundle2 = Bundle()
                                            val requestBuilder = AdRequest.Builder()
                                                .addNetworkExtrasBundle(
                                                    AdMobAdapter::class.java,
                                                    Bundle()
                                                )
                                                .addNetworkExtrasBundle(
                                                    FacebookMediationAdapter::class.java,
                                                    bundle2
                                                )
                                            requestBuilder.build()
                                        }
                                        yMovies.adLoader = adLoaderBuilder.forNativeAd(RecentListener(yMovies)).build()
                                        yMovies.adLoader.loadAd(request)
                                    }
                                } else {
                                    yMovies.adapter.notifyDataSetChanged()
                                }
                            }
                        } else {
                            FunctionSpec.showErrorDialog(
                                yMovies.requireActivity(),
                                yMovies.getString(R.string.err_unauthorized_access),
                                message,
                                ClickHandler(29)
                            )
                        }
                    } else {
                        yMovies.emptyMessage = yMovies.getString(R.string.err_server_not_connected)
                        yMovies.updateEmptyState()
                    }
                    // The page is in: typing filters the list again.
                    yMovies.loading = false
                }
            }
            27->{
                // Kind 27 keeps no page counter and no loading flag. Every non-empty response
                // rebuilds the adapter over the whole list, and an empty one only shows the
                // no-data message.
                val ySeries = (target as CollectionFragment)
                if (ySeries.activity != null) {
                    if (success == "1") {
                        if (status != "-1") {
                            if (list.isEmpty()) {
                                ySeries.emptyMessage = ySeries.getString(R.string.err_no_data_found)
                                ySeries.updateEmptyState()
                            } else {
                                for (i1 in 0 until list.size) {
                                    ySeries.items.add(list[i1])
                                    if (AdsConfig.isEnabled(ySeries.requireContext(), "post_native")) {
                                        val index: Int = ySeries.items.lastIndexOf(null)
                                        if ((ySeries.items.size - (index + 1)) % ySeries.spanCount == 0) {
                                            ySeries.items.add(null)
                                        }
                                    }
                                }
                                ySeries.adapter = PostAdapter(
                                    ySeries.requireActivity(),
                                    ySeries.items,
                                    DelegatingAdapter(ySeries, 26)
                                )
                                ySeries.recyclerView.adapter = ySeries.adapter
                                ySeries.recyclerView.scheduleLayoutAnimation()
                                ySeries.updateEmptyState()
                                if ((AdsConfig.isEnabled(
                                        ySeries.requireContext(),
                                        "post_native"
                                    ) && AppConfig.adNetwork == "admob")
                                    || (AppConfig.adNetwork == "meta" && ySeries.items.size >= 10)
                                ) {
                                    val adLoaderBuilder: AdLoader.Builder =
                                        AdLoader.Builder(ySeries.requireContext(), AppConfig.nativeAdUnitId)
                                    val request = if (AppConfig.adNetwork == "admob") {
                                        val bundle = Bundle()
                                        val requestBuilder =
                                            AdRequest.Builder().addNetworkExtrasBundle(
                                                AdMobAdapter::class.java,
                                                bundle
                                            )
                                        requestBuilder.build()
                                    } else {
                                        val bundle2 = Bundle()
                                        val requestBuilder = AdRequest.Builder()
                                            .addNetworkExtrasBundle(
                                                AdMobAdapter::class.java,
                                                Bundle()
                                            )
                                            .addNetworkExtrasBundle(
                                                FacebookMediationAdapter::class.java,
                                                bundle2
                                            )
                                        requestBuilder.build()
                                    }
                                    ySeries.adLoader = adLoaderBuilder.forNativeAd(CollectionListener(ySeries)).build()
                                    ySeries.adLoader.loadAd(request)
                                }
                            }
                        } else {
                            FunctionSpec.showErrorDialog(
                                ySeries.requireActivity(),
                                ySeries.getString(R.string.err_unauthorized_access),
                                message,
                                ClickHandler(29)
                            )
                        }
                    } else {
                        ySeries.emptyMessage = ySeries.getString(R.string.err_server_not_connected)
                        ySeries.updateEmptyState()
                    }
                }
            }
            else->{
                // Any other kind targets a CategoryFragment. Here slot insertion is gated by the
                // global adsEnabled and nativeAdsEnabled switches and spaced by nativeAdPosition,
                // which must be non-zero, while the ad request itself uses the same condition as
                // the other branches.
                val yCateFragment = (target as CategoryFragment)
                if (yCateFragment.activity != null) {
                    if (success == "1") {
                        if (status != "-1") {
                            if (list.isEmpty()) {
                                yCateFragment.errorMessage = yCateFragment.getString(R.string.err_no_data_found)
                                yCateFragment.setEmpty()
                            } else {
                                for (i1 in 0 until list.size) {
                                    yCateFragment.items.add(list[i1])
                                    if (AppConfig.adsEnabled && AppConfig.nativeAdsEnabled) {
                                        val index: Int = yCateFragment.items.lastIndexOf(null)
                                        if ((yCateFragment.items.size - (index + 1)) % yCateFragment.nativeAdPosition == 0) {
                                            yCateFragment.items.add(null)
                                        }
                                    }
                                }
                                yCateFragment.adapter = PostAdapter(
                                    yCateFragment.requireActivity(),
                                    yCateFragment.items,
                                    DelegatingAdapter(yCateFragment, 27)
                                )
                                yCateFragment.recyclerView.adapter = yCateFragment.adapter
                                yCateFragment.recyclerView.scheduleLayoutAnimation()
                                // setEmpty is called after filling as well as on empty and error
                                // results.
                                yCateFragment.setEmpty()
                                if ((AdsConfig.isEnabled(
                                        yCateFragment.requireContext(),
                                        "post_native"
                                    ) && AppConfig.adNetwork == "admob")
                                    || (AppConfig.adNetwork == "meta" && yCateFragment.items.size >= 10)
                                ) {
                                    val adLoaderBuilder: AdLoader.Builder =
                                        AdLoader.Builder(yCateFragment.requireContext(), AppConfig.nativeAdUnitId)
                                    val request = if (AppConfig.adNetwork == "admob") {
                                        val bundle = Bundle()
                                        val requestBuilder =
                                            AdRequest.Builder().addNetworkExtrasBundle(
                                                AdMobAdapter::class.java,
                                                bundle
                                            )
                                        requestBuilder.build()
                                    } else {
                                        val bundle2 = Bundle()
                                        val requestBuilder = AdRequest.Builder()
                                            .addNetworkExtrasBundle(
                                                AdMobAdapter::class.java,
                                                Bundle()
                                            )
                                            .addNetworkExtrasBundle(
                                                FacebookMediationAdapter::class.java,
                                                bundle2
                                            )
                                        requestBuilder.build()
                                    }
                                    yCateFragment.adLoader =
                                        adLoaderBuilder.forNativeAd(CategoryNativeAdListener(yCateFragment)).build()
                                    yCateFragment.adLoader.loadAd(request)
                                }
                            }
                        } else {
                            FunctionSpec.showErrorDialog(
                                yCateFragment.requireActivity(),
                                yCateFragment.getString(R.string.err_unauthorized_access),
                                message,
                                ClickHandler(29)
                            )
                        }
                    } else {
                        yCateFragment.errorMessage = yCateFragment.getString(R.string.err_server_not_connected)
                        yCateFragment.setEmpty()
                    }
                }
            }
        }
    }

    /**
     * Runs before a request starts. Kind 0 flips the favourite icon ahead of the server reply, and
     * kind 19 shows the dialog's progress dialog. The feed kinds swap their list for a progress
     * bar only while the list is empty, so later pages keep existing items on screen. Any unlisted
     * kind is treated as a category fragment.
     */
    override fun onStart() {
        when(kind){
            0->{
                val vc = target as VideoDetailsActivity
                vc.showFavourite(!vc.video.favourite)
            }
            // progressDialog must be a ProgressDialog, or the cast throws.
            19->((target as ActionDialog).progressDialog as ProgressDialog).show()
            25->{
                val yHome = target as LatestFragment
                if (yHome.items.isEmpty()) {
                    yHome.frameLayout.visibility = View.GONE
                    yHome.recyclerView.visibility = View.GONE
                    yHome.bar.visibility = View.VISIBLE
                }
            }
            26->{
                val yMovies = target as RecentFragment
                if (yMovies.items.isEmpty()) {
                    yMovies.frameLayout.visibility = View.GONE
                    yMovies.recyclerView.visibility = View.GONE
                    yMovies.bar.visibility = View.VISIBLE
                }
            }
            27->{
                val ySeries = target as CollectionFragment
                if (ySeries.items.isEmpty()) {
                    ySeries.frameLayout.visibility = View.GONE
                    ySeries.recyclerView.visibility = View.GONE
                    ySeries.bar.visibility = View.VISIBLE
                }
            }
            else->{
                val yCateFragment = target as CategoryFragment
                if (yCateFragment.items.isEmpty()) {
                    yCateFragment.emptyView.visibility = View.GONE
                    yCateFragment.recyclerView.visibility = View.GONE
                    yCateFragment.progressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Forwards to the MediaCodec target with offset 0, so input always starts at the beginning of
     * buffer index. The crypto info comes from the CryptoData's framework object.
     */
    override fun queueSecureInputBuffer(index: Int, info: CryptoData, presentationTimeUs: Long, flags: Int) {
        val cs = info.frameworkCryptoInfo

        (target as MediaCodec).queueSecureInputBuffer(index, 0, cs, presentationTimeUs, flags)
    }

    /**
     * Offset is always 0, so size counts bytes from the start of the buffer.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun setParameters(bundle: Bundle?) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * Picks the loader by kind. Kind 21 yields an AssetLoader over the AssetManager target with
     * this adapter as its fetcher factory, and kind 22 yields a UriLoader that calls back into
     * buildFetcher(Uri). Any other kind yields a UrlLoader over a DelegatingAdapter target.
     */
    override fun build(factory: MultiLoaderFactory): ModelLoader {
        return when (kind) {
            21-> {
                AssetLoader(0,target as AssetManager,this)
            }
            22->{
                UriLoader(this)
            }
            else -> UrlLoader(target as DelegatingAdapter)
        }
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /** Adds a header with a normalized name and trimmed value. */
    fun addHeader(s: String, s2: String) {
        // Canonicalizing after trimming makes names that differ only in surrounding spaces, or in
        // whatever canonicalName normalizes, share one key.
        val name = RtspHeaderSet.canonicalName(s.trim())
        val value = s2.trim()
        val builder = target as MultimapBuilder
        // Rejects a null name or value before the map is touched.
        Checks.checkEntryNotNull(name, value)
        @Suppress("UNCHECKED_CAST")
        val map = builder.map as MutableMap<Any?, Any?>
        // Values live in a list per name, created on first use, so repeated headers keep every
        // value in insertion order. Adding Session "a" and then "b" leaves ["a", "b"] under one
        // key.
        @Suppress("UNCHECKED_CAST")
        var collection = map[name] as MutableCollection<Any?>?
        if (collection == null) {
            collection = ArrayList()
            map[name] = collection
        }
        collection.add(value)
    }


    /** Pushes a piece onto the rope stack, merging smaller neighbours to keep the rope balanced. */
    fun addRope(piece: ImmutableBytes) {
        // A balanced piece goes onto the stack directly, merging with shorter pieces already
        // there. An unbalanced rope is split, and its halves are added recursively.
        if (piece.isBalanced()) {
            val length = piece.size()
            val minLengths = RopeBytes.MIN_LENGTH_BY_DEPTH
            // depth becomes the index of the largest minimum length not above length. On a miss,
            // binarySearch returns -(insertion point) - 1, which the next step turns into
            // insertion point - 1, so a length strictly between entries 4 and 5 returns -6 and
            // gives depth 4. The table must be sorted ascending and have an entry past depth.
            var depth = Arrays.binarySearch(minLengths, length)
            if (depth < 0) {
                depth = -(depth + 1) - 1
            }
            val nextMinLength = minLengths[depth + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = (target as Stack<ImmutableBytes>)
            // When the top piece is shorter than the next tier's minimum, the top pieces are
            // merged before the new piece is added.
            if (!stack.isEmpty() && stack.peek().size() < nextMinLength) {
                var addRope: ImmutableBytes = stack.pop()
                val minLength = minLengths[depth]
                // Pieces deeper in the stack hold earlier bytes, so each popped piece becomes the
                // left side, which keeps byte order.
                while (!stack.isEmpty() && stack.peek().size() < minLength) {
                    val left = stack.pop()
                    addRope = RopeBytes(left, addRope)
                }
                // The merged prefix goes to the left of the new piece for the same reason.
                var addRopes = RopeBytes(addRope, piece)
                // Keeps folding the stack into the merged rope while the top is shorter than the
                // minimum of the tier above the rope's own depth. It stops at the first piece that
                // is long enough.
                while (!stack.isEmpty()) {
                    val lengths = RopeBytes.MIN_LENGTH_BY_DEPTH
                    var nextDepth = Arrays.binarySearch(lengths, addRopes.totalLength)
                    if (nextDepth < 0) {
                        nextDepth = -((nextDepth + 1) + 1)
                    }
                    val limit = lengths[nextDepth + 1]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val left = stack.pop()
                    addRopes = RopeBytes(left, addRopes)
                }
                stack.push(addRopes)
                return
            }
            // The piece is pushed unchanged when the stack is empty or its top is already long
            // enough.
            stack.push(piece)
            return
        }
        // An unbalanced piece that is not a RopeBytes cannot be split, so it is rejected with its
        // class name.
        if (piece !is RopeBytes) {
            val byteString = piece.javaClass.toString()
            throw IllegalArgumentException("Has a new type of ByteString been created? Found $byteString")
        }
        val rope = piece
        // Left goes before right, so the stack receives bytes in order.
        addRope(rope.left)
        addRope(rope.right)
    }

    /**
     * Applies a route controller's descriptor update to the RouteManager target. A response from
     * the pending requested controller completes that request by building and selecting a new
     * RouteInfo, and a call from the selected controller refreshes the selected route. Calls from
     * any other controller are ignored; controllers are compared by identity.
     */
    fun handleResponse(request: RouteController, response: RouteDescriptor?, telemetry: ArrayList<Any?>) {
        val manager = target as RouteManager
        when {
            request === manager.requestedController && response != null -> {
                val provider = manager.requestedRoute.provider
                val id = response.getId()
                // The unique id is derived from the requested route's provider and the descriptor
                // id.
                val uniqueId = manager.assignUniqueId(provider, id)
                val route = RouteInfo(provider, id, uniqueId)
                route.updateDescriptor(response)


                if ((manager.selectedRoute === route)) {
                    return
                }

                // selectRoute reads the pending fields as arguments, so they may be cleared only
                // after this call.
                manager.selectRoute(manager, route, manager.requestedController, 3, manager.requestedRoute, telemetry)
                manager.requestedRoute = null
                manager.requestedController = null
            }

            request === manager.selectedController -> {
                // A null response skips the descriptor update, but the dynamic state still
                // receives the telemetry.
                if (response != null) {
                    manager.updateRoute(manager.selectedRoute, response)
                }
                manager.selectedRoute.updateDynamicState(telemetry)
            }
        }
    }

    /**
     * Turns the task outcome into a string for Q0 on the target. On success this is the task's
     * result, which must be a String; on failure it is the constant "NO_RECAPTCHA", passed after
     * logging. The return value is whatever Q0 returns.
     */
    override fun then(task: Task<Any?>): Any? {
        val tokenSource = (target as androidx.media3.session.legacy.d_2)
        return if (task.isSuccessful) {
            tokenSource.Q0(task.result as String)
        } else {
            // A failed task must carry an exception, or checkNotNull throws before the log is
            // written.
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " +
                        Preconditions.checkNotNull(task.exception).message +
                        "\n\n Failing open with a fake token.",
            )
            tokenSource.Q0("NO_RECAPTCHA")
        }
    }

    /**
     * Only kind 3 gets a readable form that wraps the ContentInfo's text; all other kinds use the
     * default object string.
     */
    override fun toString(): String {
        return when (kind) {
            3 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Builds a new RtspHeaderSet over this adapter on every call; nothing is cached.
     */
    fun newHelper(): RtspHeaderSet {
        return RtspHeaderSet(this)
    }

    /**
     * Takes a pooled buffer if one is free and otherwise allocates one, so the result is never
     * null. This method and recycle both lock the deque itself, which serializes pool access
     * across threads. Requires a kind 17 instance.
     */
    fun obtainBuffer(): ReusableBuffer {
        @Suppress("UNCHECKED_CAST")
        synchronized(target as ArrayDeque<ReusableBuffer>) {
            return (target as ArrayDeque<ReusableBuffer>).poll() ?: ReusableBuffer()
        }
    }

    /** Returns a buffer to the pool, which keeps at most 10. */
    fun recycle(buffer: ReusableBuffer) {
        @Suppress("UNCHECKED_CAST")
        synchronized(target as ArrayDeque<ReusableBuffer>) {
            // The pool holds at most 10 buffers; a buffer returned while it is full is not kept.
            if ((target as ArrayDeque<ReusableBuffer>).size < 10) {
                target?.let {
                    (it as ArrayDeque<ReusableBuffer>).offer(buffer)
                }
            }
        }
    }

    /**
     * A null target yields false rather than throwing; a non-null target must be a RouteSettings.
     */
    fun isActive(): Boolean {
        val settings = target as RouteSettings?
        return settings != null && settings.active
    }

    companion object {
        /** Converts integer arguments to doubles where the declared argument type is a number. */
        @JvmStatic
        fun coerceValues(
            tag: FunctionSpec,
            list: ArrayList<Any?>,
        ): ArrayList<Any?> {
            // Argument positions past the last declared one reuse the last declared type, so a
            // trailing declaration covers any number of extra arguments. With declared types
            // STRING and NUMBER, the arguments "a", 1L, 2L become "a", 1.0, 2.0. The declared list
            // must not be empty.
            val expected = tag.declaredArgs()
            // Builds a new list of the same size and leaves the input list as it is.
            return list.mapIndexedTo(ArrayList<Any?>(list.size)) { index: Int, elem: Any? ->

                val expectedArg =
                    expected[
                        minOf(
                            index,
                            expected.lastIndex,
                        ),
                    ]

                // Only these value classes are accepted. A null or any other class aborts the
                // whole conversion with an EvaluableException, even where no coercion would be
                // needed.
                val type =
                    when (elem) {
                        is Long -> EvaluableType.INTEGER
                        is Double -> EvaluableType.NUMBER
                        is Boolean -> EvaluableType.BOOLEAN
                        is String -> EvaluableType.STRING
                        is DateTime -> EvaluableType.DATETIME
                        is ColorValue -> EvaluableType.COLOR
                        is UrlValue -> EvaluableType.URL
                        is JSONObject -> EvaluableType.DICT
                        is JSONArray -> EvaluableType.ARRAY
                        null -> {
                            throw EvaluableException("Unable to find type for null", null)
                        }
                        else -> {
                            throw EvaluableException("Unable to find type for " + elem!!.javaClass.name, null)
                        }
                    }

                // Only a Long meeting a declared NUMBER changes; every other mismatch passes
                // through unchanged.
                if (expectedArg.type != type && elem is Long) {
                    when (expectedArg.type) {
                        EvaluableType.NUMBER -> return@mapIndexedTo elem.toDouble()
                        else -> {}
                    }
                }

                return@mapIndexedTo elem
            }
        }

        /**
         * Compares with a's compareTo and maps the sign of the result to the operator. For a 2 and
         * b 5 the result is negative, so Less and LessOrEqual give true; equal operands make only
         * LessOrEqual and GreaterOrEqual true. Both operands must be comparable with each other.
         */
        @JvmStatic
        fun compareOperands(
            operator: ComparisonOperator,
            a: Comparable<Any>,
            b: Comparable<Any>,
        ): Boolean {
            val result = a compareTo b
            return when (operator) {
                is Less -> result < 0
                is LessOrEqual -> result <= 0
                is GreaterOrEqual -> result >= 0
                is Greater -> result > 0
            }
        }
    }

}
