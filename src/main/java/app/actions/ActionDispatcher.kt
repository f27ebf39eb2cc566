/*
 * Adapts a single untyped target object to many unrelated callback and factory interfaces:
 * builders for content info, font parameters, codec adapters, loaders and fetchers, search-box and
 * cast-session listeners, native-ad media events and token-refresh failures. Each constructor
 * picks the target and an integer tag. Each override casts target to the type it needs and then
 * reads or forwards to it. Methods that serve several screens switch on the tag to pick that type.
 * Callers must pair a constructor with the interface they actually invoke, because a mismatched
 * target fails only at call time with a ClassCastException.
 */
package app.actions

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.GeneratedComponent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.adapters.ResultsAdapter
import app.ads.AdManager
import config.AppConfig
import app.home.HomeFragment
import app.home.feed.CollectionFragment
import app.home.feed.LatestFragment
import app.home.feed.RecentFragment
import app.home.feed.SearchAdapterListener
import app.home.feed.SearchFragment
import app.home.feed.SearchFragment2
import app.models.ResultItem
import app.search.LiveSearchFragment
import ads.WortiseInterstitialLoader
import asynccodec.AsyncCodecAdapterFactory
import cast.CastManager
import classgraph.DescriptorGraph
import classloading.ClassLoading
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.OnFailureListener
import com.webizzy.shqipflixtv.R
import descriptors.ClassSymbol
import shared.FunctionSpec
import fetchers.Fetcher
import fetchers.UriFetcher
import filtering.ListFilter
import fontdata.FontData
import fonts.FontCollection
import fonts.FontFamily
import fontspec.FontSpec
import graph.NeighborProvider
import clicks.ClickHandler
import java.io.IOException
import keyedmap.KeyedMap
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.LoaderStore
import loaders.StoreLoader
import loaders.UriFetcherFactory
import loaders.UriLoader
import loading.LoadListener
import lookup.ClassLookup
import mediautil.MediaLog
import mediautil.PlatformUtil
import metadata.MetadataVersion
import mimetypes.MimeTypeUtil
import naming.ClassIdentifier
import nativead.MediaNativeAd
import org.json.JSONObject
import parameters.ParametersFactory
import platformcompat.ContentInfoCalls
import reflectclass.KotlinClassReader
import results.ResultHolder
import routing.ConnectionRoute
import synccodec.SyncCodecAdapterFactory
import common.InterfaceDefaults
import templateprovider.TemplateProvider
import templates.Template
import textutil.StringReplace
import tokenerrors.RefreshException
import tokens.TokenManager
import tokens.TokenRefresher
import typeface.TypefaceProvider
import typesystem.TypeRef
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoData
import viewcompat.ViewDelegateApi30

/**
 * target is stored as Any and never checked when the object is built. tag is read only by
 * onQueryTextChange, onQueryTextSubmit and build(registry), and by the Int constructor, where it
 * also chooses target.
 */
class ActionDispatcher(
    val target: Any,
    val tag: Int,
) : OnFailureListener,
    ContentInfoBuilder,
    TemplateProvider,
    CodecAdapterFactory,
    NeighborProvider,
    ParametersFactory,
    ClassLookup,
    SessionManagerListener<CastSession>,
    SearchView.OnQueryTextListener,
    LoaderFactory,
    UriFetcherFactory,
    MediaViewListener,
    LoadListener
{

    // setLinkUri, setFlags and setExtras forward to ContentInfoCalls, and build finishes the
    // builder. All of them cast target to ContentInfo.Builder, so only a dispatcher wrapping such
    // a builder can serve them.
    override fun setLinkUri(uri: Uri?) {
        ContentInfoCalls.setLinkUri(target as ContentInfo.Builder, uri)
    }

    // Walks one level up a class hierarchy: each direct supertype of the given ClassSymbol is
    // mapped through the DescriptorGraph held in target. Only the resolved entries are returned,
    // in supertype order.
    override fun getNeighbors(current: Any): Iterable<*> {
        val descriptor = current as ClassSymbol
        val graph = target as DescriptorGraph
        val supertypes = descriptor.typeConstructor.supertypes
        val list = ArrayList<Any>()
        // Supertypes whose declaration is null, whose original is not a ClassSymbol, or that the
        // graph resolves to null are skipped. A type with no resolvable supertypes yields an empty
        // list rather than null.
        for (supertype in supertypes as Iterable<TypeRef>) {
            val classifier = supertype.constructor.declaration
            val original = classifier?.original
            val classDescriptor = original as? ClassSymbol
            val info = if (classDescriptor != null) graph.resolve(classDescriptor) else null
            if (info != null) {
                list.add(info)
            }
        }
        return list
    }

    // The finished platform ContentInfo is wrapped in a DispatchAdapter before being placed in
    // ContentInfoData, so callers receive the wrapper type rather than the raw platform object.
    override fun build(): ContentInfoData {
        return ContentInfoData(
            DispatchAdapter((target as ContentInfo.Builder).build()),
        )
    }

    // Builds a FontCollection from seven fields of target cast to GeneratedComponent, passing them
    // in a fixed order. A field holding a different type throws ClassCastException here.
    override fun createParameters(): Any {
        val holder = target as GeneratedComponent
        return FontCollection(
            holder.b as FontData,
            holder.c as FontData,
            holder.d as FontData,
            holder.f as FontData,
            holder.g as FontFamily,
            holder.h as FontFamily,
            holder.i as FontSpec
        )
    }

    // Completes one page load for SearchFragment: it appends results and optional ad slots, builds
    // or refreshes the adapter, may start a native ad request, and routes failures to the error
    // view or a dialog.
    override fun onResultsLoaded(
        total: String,
        status: String,
        message: String,
        results: ArrayList<ResultItem>,
    ) {
        val searchFragment = target as SearchFragment
        // Returning here skips the cleanup at the end, so the progress bar stays visible and
        // isLoading stays true for a detached fragment.
        if (searchFragment.getActivity() == null) return
        // total is compared as a string: "1" means a usable reply. Within it, status "-1" shows
        // the unauthorized dialog, an empty list shows the no-category error, and anything else
        // appends items. Any other total is treated as a server error.
        if (total == "1") {
            if (status != "-1") {
                if (results.isEmpty()) {
                    searchFragment.hasError = true
                    searchFragment.errorMessage =
                        searchFragment.getString(R.string.err_no_cat_found)
                    // isOver may be null, and only an explicit false hides the loader. Exceptions
                    // from hideLoader are printed and ignored so the empty state is still set.
                    if (searchFragment.isOver == false) {
                        try {
                            searchFragment.adapter.hideLoader()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    searchFragment.setEmpty()
                } else {
                    // Each result is appended before the ad check, so the gap count below includes
                    // the item just added.
                    for (i in 0 until results.size) {
                        searchFragment.items.add(results[i])

                        if (AdManager.isAdAllowed(
                                searchFragment.requireContext(),
                                "category_native",
                            )
                        ) {
                            // Reserve a native ad slot after every nativeAdInterval items
                            val lastInsertedAdPosition =
                                searchFragment.items.lastIndexOf(null)
                            // Counts items since the last null slot. With nativeAdInterval 4 and
                            // no nulls yet, the fourth item gives (4 - 0) % 4 == 0 and a null is
                            // added at index 4. Four more items give size 9, and (9 - 5) % 4 == 0
                            // adds the next one. An interval of zero makes % throw
                            // ArithmeticException.
                            val addNewAd =
                                (searchFragment.items.size - (lastInsertedAdPosition + 1)) % searchFragment.nativeAdInterval == 0
                            if (addNewAd) searchFragment.items.add(null)
                        }
                    }

                    // The page counter advances only when a non-empty page was appended, so a
                    // failed or empty load retries the same page.
                    searchFragment.page++
                    if (searchFragment.isScroll == false) {
                        // When isScroll is false, this is treated as a first load: a new
                        // ResultsAdapter is bound over the shared items list. Later pages only
                        // notify the existing adapter.
                        searchFragment.adapter =
                            ResultsAdapter(
                                searchFragment.getActivity(),
                                searchFragment.items,
                                SearchAdapterListener(searchFragment),
                            )
                        searchFragment.recyclerView.setAdapter(searchFragment.adapter)

                        searchFragment.setEmpty()

                        // && binds tighter than ||, so the admob case needs isAdAllowed, while the
                        // meta case needs only at least 10 items. For example, meta with 12 items
                        // loads an ad even if category_native ads are disallowed.
                        if ((AdManager.isAdAllowed(
                                searchFragment.requireContext(),
                                "category_native",
                            ) &&
                                    AppConfig.adNetwork == "admob") ||
                            (AppConfig.adNetwork == "meta" && searchFragment.items.size >= 10)
                        ) {
                            val builder =
                                AdLoader.Builder(
                                    searchFragment.requireContext(),
                                    AppConfig.nativeAdUnitId,
                                )

                            val extras = Bundle()
                            // Both requests carry an AdMobAdapter extras bundle. The meta branch
                            // also attaches the shared extras bundle to FacebookMediationAdapter.
                            val request = if (AppConfig.adNetwork == "admob") {
                                AdRequest.Builder()
                                    .addNetworkExtrasBundle(
                                        AdMobAdapter::class.java,
                                        extras,
                                    )
                                    .build()
                            } else {
                                AdRequest.Builder()
                                    .addNetworkExtrasBundle(
                                        AdMobAdapter::class.java,
                                        Bundle(),
                                    )
                                    .addNetworkExtrasBundle(
                                        FacebookMediationAdapter::class.java,
                                        extras,
                                    )
                                    .build()
                            }

                            // The loader is stored on the fragment before loadAd. Native ads
                            // arrive through a SearchAdapterListener, a separate instance from the
                            // one given to the adapter.
                            searchFragment.adLoader =
                                builder.forNativeAd(SearchAdapterListener(searchFragment)).build()
                            searchFragment.adLoader.loadAd(request)
                        }
                    } else {
                        searchFragment.adapter.notifyDataSetChanged()
                    }
                }
            } else {
                // The server's message is shown under the unauthorized-access title, and nothing
                // is appended.
                FunctionSpec.showErrorDialog(
                    searchFragment
                        .requireActivity(),
                    searchFragment.getString(R.string.err_unauthorized_access),
                    message,
                    ClickHandler(29),
                )
            }
        } else {
            // Any total other than "1" marks the fragment as failed and shows the server error
            // string, whatever status or results hold.
            searchFragment.hasError = true
            try {
                searchFragment.adapter.hideLoader()
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
            searchFragment.errorMessage = searchFragment.getString(R.string.err_server)
            searchFragment.setEmpty()
        }

        // Runs for every branch after the activity check, so a finished load always clears the
        // spinner and the loading flag.
        searchFragment.progressBar.setVisibility(View.GONE)
        searchFragment.isLoading = false
    }

    override fun setFlags(flags: Int) {
        ContentInfoCalls.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun getOrThrow(
        featureName: String,
        json: JSONObject,
    ): Template {
        // Delegates to InterfaceDefaults, passing this dispatcher as the TemplateProvider.
        return InterfaceDefaults.getOrThrow(this, featureName, json)
    }

    // Synchronized on this dispatcher, so concurrent removals from the LinkedHashSet target are
    // serialized. A route that is not present is ignored.
    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    override fun get(featureName: String): Template? {
        // Returns null for an unknown feature name instead of throwing. The KeyedMap target comes
        // from the Int constructor with tag 11.
        return (target as KeyedMap<String, Template?>).getOrDefault(featureName, null)
    }

    // Tags 23 and 25 filter the RecentFragment list live as text changes. Tag 17 returns false,
    // and every other tag returns true without acting.
    override fun onQueryTextChange(newText: String): Boolean {
        when (tag) {
            17 -> {
                return false
            }
            23 -> {
                val fragment = (target as RecentFragment)
                val adapter = fragment.adapter
                // Filtering is skipped while the fragment is still loading or has no adapter, but
                // the event is still reported as handled.
                if (adapter != null && !fragment.loading) {
                    // The filter is created lazily on first use and then reused, so the second
                    // ListFilter argument is fixed by whichever tag first creates it for that
                    // adapter.
                    if (adapter.itemFilter == null) {
                        adapter.itemFilter = ListFilter(adapter, 1)
                    }
                    adapter.itemFilter.filter(newText)
                    fragment.adapter.notifyDataSetChanged()
                }
                return true
            }

            24 -> {
                return true
            }
            25 -> {
                val fragment = (target as RecentFragment)
                val adapter = fragment.adapter
                if (adapter != null && !fragment.loading) {
                    if (adapter.itemFilter == null) {
                        adapter.itemFilter = ListFilter(adapter, 2)
                    }
                    adapter.itemFilter.filter(newText)
                    fragment.adapter.notifyDataSetChanged()
                }
                return true
            }

            26 -> {
                return true
            }
            else -> {
                return true
            }
        }
    }

    // Submitting a query on tags 17, 24, 26 and the default case stores the query in
    // AppConfig.searchText. It then stacks a search fragment over the current screen in
    // R.id.fragment with a back-stack entry, so Back returns to the hidden screen. Tags 23 and 25
    // do nothing.
    override fun onQueryTextSubmit(query: String): Boolean {
        when (tag) {
            17 -> {
                // Spaces become %20 before storage, so "star wars" is kept as "star%20wars". No
                // other character is encoded.
                AppConfig.searchText = query.replace(" ", "%20")
                val newSearch = app.search.SearchFragment()

                val fragment = target as HomeFragment
                val fragmentManager = fragment.parentFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                // The home screen is located by its nav_home tag. If no fragment has that tag, the
                // NullPointerException is thrown before commit, so no transaction is applied.
                val homeFragment = fragmentManager.findFragmentByTag(fragment.getString(R.string.nav_home))
                fragmentTransaction.hide(
                    homeFragment ?: throw NullPointerException()
                )

                fragmentTransaction.add(
                    R.id.fragment,
                    newSearch,
                    fragment.getString(R.string.search),
                )

                fragmentTransaction.addToBackStack(
                    fragment.getString(R.string.search),
                )
                fragmentTransaction.commit()
                return true
            }

            23 -> {
                return false
            }

            24 -> {
                AppConfig.searchText = query.replace(" ", "%20")
                val searchFragment = LiveSearchFragment()

                // Unlike tag 17, this uses LiveSearchFragment and hides a fragment picked by
                // position in the parent manager's list.
                val fragment = target as LatestFragment
                val fragmentManager = fragment.parentFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                fragmentTransaction.hide(
                    fragment.parentFragmentManager.fragments[fragment.parentFragmentManager.backStackEntryCount],
                )

                fragmentTransaction.add(
                    R.id.fragment,
                    searchFragment,
                    fragment.getString(R.string.search),
                )

                fragmentTransaction.addToBackStack(
                    fragment.getString(R.string.search),
                )
                fragmentTransaction.commit()
                return false
            }

            25 -> {
                return false
            }

            26 -> {
                AppConfig.searchText = query.replace(" ", "%20")
                val searchFragment = LiveSearchFragment()

                val fragment = target as CollectionFragment
                val fragmentManager = fragment.parentFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                fragmentTransaction.hide(
                    fragment.parentFragmentManager.fragments[fragment.parentFragmentManager.backStackEntryCount],
                )

                fragmentTransaction.add(
                    R.id.fragment,
                    searchFragment,
                    fragment.getString(R.string.search),
                )

                fragmentTransaction.addToBackStack(
                    fragment.getString(R.string.search),
                )
                fragmentTransaction.commit()
                return false
            }

            else -> {
                // Every unlisted tag casts target to SearchFragment2. After commit, control falls
                // through to the final return false.
                AppConfig.searchText = query.replace(" ", "%20")
                val searchFragment = LiveSearchFragment()

                val fragment = target as SearchFragment2
                val fragmentManager = fragment.parentFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                fragmentTransaction.hide(
                    fragment.parentFragmentManager.fragments[fragment.parentFragmentManager.backStackEntryCount],
                )

                fragmentTransaction.add(
                    R.id.fragment,
                    searchFragment,
                    fragment.getString(R.string.search),
                )

                fragmentTransaction.addToBackStack(
                    fragment.getString(R.string.search),
                )
                fragmentTransaction.commit()
            }
        }
        return false
    }

    override fun buildFetcher(uri: Uri): Fetcher {
        // The fetcher reads through the ContentResolver held in target.
        return UriFetcher(target as ContentResolver, uri, 0)
    }

    // Maps a Kotlin class identifier to a loadable JVM class and reads its Kotlin metadata. It
    // returns null when the class cannot be loaded or carries no readable Kotlin class data.
    // jvmMetadataVersion is not consulted.
    fun findKotlinClass(
        classId: ClassIdentifier,
        jvmMetadataVersion: MetadataVersion,
    ): ResultHolder? {
        // Nested classes use $ in JVM names. Package a.b with relative name Outer.Inner becomes
        // a.b.Outer$Inner, and in the root package it becomes just Outer$Inner.
        val relativeName = StringReplace.replaceChar('.', '$', classId.getRelativeClassName().asString())
        val className =
            if (!classId.getPackageName().isRoot()) "${classId.getPackageName()}.$relativeName" else relativeName
        val loadedClass = ClassLoading.tryLoadClass(target as ClassLoader, className)
        if (loadedClass != null) {
            val kotlinClass = KotlinClassReader.create(loadedClass)
            if (kotlinClass != null) {
                return ResultHolder(kotlinClass, 13)
            }
        }
        return null
    }

    // Creates a signal error, logs its message under the adapter's tag, and reports it through the
    // SignalCallbacks held in target.
    fun reportSignalFailure() {
        val error = AdColonyMediationAdapter.createSdkError(100, "Failed to get signals from AdColony.")
        Log.e(AdColonyMediationAdapter.TAG, error.message)

        (target as SignalCallbacks)
            .onFailure(
                error,
            )
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        // Chooses between asynchronous and synchronous codec adapters by API level. Below 23 the
        // adapter is always synchronous, and from 31 it is always asynchronous. Between those
        // levels it is asynchronous only from 28 and when the feature check passes. For example,
        // API 29 without the feature falls through to the synchronous factory.
        val sdkInt = PlatformUtil.SDK_INT
        if (sdkInt >= 23) {
            var useAsynchronous = true
            if (sdkInt < 31) {
                // Below API 31 the asynchronous adapter is only used on Amazon TV devices
                val context: Context? = target as FragmentActivity?
                useAsynchronous = context != null && sdkInt >= 28 &&
                    context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")
            }
            if (useAsynchronous) {
                val trackType = MimeTypeUtil.getTrackType(configuration.format.sampleMimeType)
                MediaLog.info(
                    "DMCodecAdapterFactory",
                    "Creating an asynchronous MediaCodec adapter for track type " + PlatformUtil.getTrackTypeString(trackType),
                )
                // The track type derived from the sample MIME type is passed to the asynchronous
                // factory and is also used in the log line.
                return AsyncCodecAdapterFactory(trackType).createAdapter(configuration)
            }
        }
        return SyncCodecAdapterFactory(15).createAdapter(configuration)
    }

    // Forwards video completion to the native ad's callback only when one is set. The other
    // media-view events are ignored.
    override fun onComplete(view: MediaView?) {
        val adCallback = (target as MediaNativeAd).adCallback
        adCallback?.onVideoComplete()
    }

    override fun onEnterFullscreen(mediaView: MediaView?) {
    }

    override fun onExitFullscreen(mediaView: MediaView?) {
    }

    /**
     * Standard onFailure handler for managing specific error modes.
     */
    override fun onFailure(e: Exception) {
        // Only RefreshException reschedules. Any other failure is dropped without logging or
        // retry.
        if (e is RefreshException) {
            val logger = TokenRefresher.logger
            logger.v("Failure to refresh token; scheduling refresh after failure")

            val tokenRefresher = (target as TokenManager).refresher as TokenRefresher
            // Retry with exponential backoff, up to 16 minutes
            tokenRefresher.delaySeconds = when (tokenRefresher.delaySeconds.toInt()) {
                30, 60, 120, 240, 480 -> 2L * tokenRefresher.delaySeconds
                960 -> 960L
                else -> 30L
            }
            val currentTimeMillis = DefaultClock.getInstance().currentTimeMillis()
            // Worked case: a delay of 240 becomes 480, so the next refresh time is now plus 480000
            // ms. The same millisecond delay is posted to the handler below.
            tokenRefresher.nextRefreshTimeMillis = tokenRefresher.delaySeconds * 1000L + currentTimeMillis
            logger.v(
                com.ironsource.adapters.ironsource.TimeUtils.withPrefix(tokenRefresher.nextRefreshTimeMillis, "Scheduling refresh for "),
            )

            tokenRefresher.handler.postDelayed(
                tokenRefresher.refreshRunnable, tokenRefresher.delaySeconds * 1000L
            )
        }
    }

    override fun onFullscreenBackground(mediaView: MediaView?) {
    }

    override fun onFullscreenForeground(mediaView: MediaView?) {
    }

    override fun onPause(mediaView: MediaView?) {
    }

    override fun onPlay(mediaView: MediaView?) {
    }

    override fun onSessionEnded(
        session: CastSession,
        error: Int,
    ) {
        // Session end refreshes the options menu and reports a disconnect. The start and resume
        // callbacks below instead report a connect with the session. The other session events are
        // ignored.
        val castManager = target as CastManager
        castManager.activity.invalidateOptionsMenu()
        castManager.onSessionDisconnected()
    }

    override fun onSessionEnding(session: CastSession) {
    }

    override fun onSessionResumeFailed(
        session: CastSession,
        error: Int,
    ) {
    }

    override fun onSessionResumed(
        session: CastSession,
        wasSuspended: Boolean,
    ) {
        val castManager = target as CastManager
        castManager.activity.invalidateOptionsMenu()
        castManager.onSessionConnected(session)
    }

    override fun onSessionResuming(
        session: CastSession,
        sessionId: String,
    ) {
    }

    override fun onSessionStartFailed(
        session: CastSession,
        error: Int,
    ) {
    }

    override fun onSessionStarted(
        session: CastSession,
        sessionId: String,
    ) {
        val castManager = target as CastManager
        castManager.activity.invalidateOptionsMenu()
        castManager.onSessionConnected(session)
    }

    override fun onSessionStarting(session: CastSession) {
    }

    override fun onSessionSuspended(
        session: CastSession,
        reason: Int,
    ) {
    }

    // Called at the start of a load. It hides the error layout and the list before showing
    // progress, so only the spinner is visible while the first page loads.
    override fun onStart() {
        val searchFragment = target as SearchFragment
        // Loading state is shown only for the first load. When items already exist, the current
        // list stays visible.
        if (searchFragment.items.isEmpty()) {
            searchFragment.errorLayout.setVisibility(View.GONE)
            searchFragment.recyclerView.setVisibility(View.GONE)
            searchFragment.progressBar.setVisibility(View.VISIBLE)
        }
    }

    override fun onVolumeChange(
        mediaView: MediaView?,
        volume: Float,
    ) {
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoCalls.setExtras(target as ContentInfo.Builder, extras)
    }

    // Tag 18 builds a StoreLoader over the LoaderStore created by the Int constructor. Any other
    // tag builds a UriLoader around this dispatcher, which also implements UriFetcherFactory.
    override fun build(registry: LoaderRegistry): Loader {
        when (tag) {
            18 -> {
                return StoreLoader(target as LoaderStore, 1)
            }

            else -> {
                return UriLoader(this)
            }
        }
    }

    // Wraps a TypefaceProvider with tag 6. None of the tag-switching methods list 6, so those
    // methods fall to their default branches.
    constructor(typefaceProvider: TypefaceProvider) : this(typefaceProvider, 6)

    // The tag both selects the backing collection and stays as the dispatcher's tag. 11 gives the
    // KeyedMap read by get, 18 gives the LoaderStore used by build(registry), 19 gives a HashMap,
    // and any other tag gives the LinkedHashSet used by removeRoute.
    constructor(tag: Int) : this(
        when (tag) {
            11 -> KeyedMap<String, Template?>()
            18 -> LoaderStore(7)
            19 -> HashMap<Any, Any>()
            else -> LinkedHashSet<Any?>()
        },
        tag,
    )

    constructor(context: Context) : this(
        WortiseInterstitialLoader(context),
        15,
    )

    // From API 30 the view is wrapped in ViewDelegateApi30, with its view field set explicitly
    // after construction. Older releases use DelegatingAdapter. Both use tag 4.
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) {
            val delegate = ViewDelegateApi30(view, 3)
            delegate.view = view
            delegate
        } else {
            DelegatingAdapter(view, 3)
        },
        4,
    )

    // Starts a content-info builder from the clip and the int argument, both handed unchanged to
    // ContentInfoCalls.newBuilder. The setters and build above then act on it.
    constructor(
        data: ClipData,
        i: Int,
    ) : this(ContentInfoCalls.newBuilder(data, i), 3)
}
