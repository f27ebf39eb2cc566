/*
 * Serves as one object behind many unrelated callback interfaces, with each instance built for a
 * single role. The constructor stores the object that role works on in target and a number in
 * kind. Every callback starts by casting target to the type it needs, so calling a callback meant
 * for another role fails with a ClassCastException. kind changes behaviour only where two roles
 * share a method, as in onItemSelected, onModeChange and toString. The Context constructor loads
 * or creates an AES key and leaves it in target, where encryptPayload and decryptPayload read it,
 * so that constructor must finish before either is called.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.security.keystore.KeyGenParameterSpec
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.m0
import androidx.appcompat.app.u0_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.PageChangeListener
import androidx.appcompat.widget.w3_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.PreviewImageDecoder
import androidx.viewpager2.widget.ViewPager2

import adcache.AdCache
import android.os.ResultReceiver
import androidx.appcompat.view.menu.MenuBuilder
import app.support.hidden
import adload.AdLoadListener
import adload.AdRequestInfo
import ads.AdLoadRequest
import billing.BillingHolder
import bitmaps.DecodeHandler
import bitmaps.ResultDispatcher
import callbacks.ValueCallback
import cancellation.CancelHelper
import consent.ConsentBits
import consent.ConsentField
import consent.ReaderFunction
import core.Completion
import crypto.AesCipher
import crypto.BuildInfo
import crypto.CipherConfig
import crypto.KeyStoreProvider
import deserialized.DeserializedFragment
import disposables.Cancellable
import divmodel.ShadowSpec
import expressions.ValueResolver
import home.DashboardFragment
import images.ImageRequest
import imageviews.LoadableImageView
import inapp.MessageDisplay
import inappdisplay.DisplayLogger
import inappdisplay.TimerCallback
import listeners.DisplayCallbacks
import loadedads.LoadedAd
import logging.ErrorReporter
import mediation.NativeAdMapper
import menu.MenuCallback
import menu.MenuModel
import metadata.ClassRecord
import metadata.ClassRecordFinder
import naming.ClassIdentifier
import observers.ObserverHolder
import packages.FragmentLookup
import packages.FragmentProvider
import pager.PagerAccessibility
import reactive.MaybeListener
import requests.ManagerFragment
import requests.ManagerTreeNode
import results.ResultCallback
import sections.CategoryFragment
import app.home.feed.LatestFragment
import sections.LiveEventFragment
import app.home.feed.RecentFragment
import sections.TrendingFragment
import styles.TintedAttributes
import typing.ValueTypeCheck
import viewactions.ViewAction
import views.LoadableImage
import views.ShadowSupport
import widgets.WidgetConfig

import com.android.billingclient.api.ProxyBillingActivityV2
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.android.material.internal.StyledWidgetConfig
import com.google.android.material.navigation.NavigationView
import com.webizzy.shqipflixtv.R

import java.io.FileOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

import nemosofts.online.live.activity.BillingSubscribeActivity
import nemosofts.online.live.activity.MainActivity
import nemosofts.online.live.activity.PostIDActivity
import nemosofts.online.live.activity.ProfileActivity
import nemosofts.online.live.activity.SettingActivity
import nemosofts.online.live.activity.SuggestionActivity

/**
 * target is the only state. The Context constructor is the only code here that reassigns it after
 * construction, writing the key or null into it. kind is fixed per instance: the body tests only 6
 * and 26, and the other values just record which constructor ran.
 */
class MultiRoleHandler(
    var target: Any?,
    val kind: Int
) : ReaderFunction, androidx.appcompat.app.DrawerToggleDelegate, w3_2, PageChangeListener, MenuCallback, ViewAction, BiddingTokenCallback,
    ResultCallback, com.google.android.material.button.OnButtonCheckedListener, PAGNativeAdInteractionListener, MaybeListener,
    TimerCallback, AdLoadListener, ValueTypeCheck, ClassRecordFinder, ManagerTreeNode {

    /**
     * Kind 12 holds the billing holder's value; the cast fails at construction if that value is
     * not a zzco.
     */
    constructor(billingClientImpl: BillingHolder) : this(billingClientImpl.value as zzco, 12)

    /**
     * Kind 19 combines the widget config and the tinted attributes into one StyledWidgetConfig and
     * keeps it as target.
     */
    constructor(config: WidgetConfig, attributes: TintedAttributes) : this(StyledWidgetConfig(config, attributes), 19)

    /**
     * Loads the "onlineenc" secret key, generating and storing it when it does not exist yet.
     */
    constructor(context: Context) : this(null, 16) {
        // The provider gives two stores for the same alias: a file-backed one from legacyKeyStore
        // and the platform one from androidKeyStore. Either may come back null, which counts as no
        // key.
        val keyStoreProvider = KeyStoreProvider(context)
        var keyExists: Boolean
        try {
            // The existence check depends on API level: below 18 only the file store is asked,
            // from 23 only the platform store, and from 18 to 22 the platform store first, with
            // the file store as fallback.
            val sdk = BuildInfo.sdkInt
            keyExists = if (sdk < 18) {
                val store = keyStoreProvider.legacyKeyStore()
                store != null && store.isKeyEntry("onlineenc")
            } else if (sdk >= 23) {
                val store = keyStoreProvider.androidKeyStore()
                store != null && store.isKeyEntry("onlineenc")
            } else {
                val store = keyStoreProvider.androidKeyStore()
                if (store != null && store.isKeyEntry("onlineenc")) {
                    true
                } else {
                    // Fall back to the file-backed key store
                    val legacyStore = keyStoreProvider.legacyKeyStore()
                    legacyStore != null && legacyStore.isKeyEntry("onlineenc")
                }
            }
        } catch (e: Exception) {
            // Only these four key-store errors are swallowed, marking the key as missing and being
            // reported. Any other exception, runtime ones included, propagates out of the
            // constructor.
            if (e !is KeyStoreException && e !is CertificateException && e !is IOException &&
                e !is NoSuchAlgorithmException
            ) {
                throw e
            }
            keyExists = false
            ErrorReporter.report(e)
        }
        // key stays null if generation or loading fails, and that null is what ends up in target,
        // so later encrypt and decrypt calls receive a null key.
        var key: SecretKey? = null
        if (!keyExists) {
            // Below 23 the key is made in software and saved by hand. It is added to the file
            // store under the alias with no entry password, then the whole store is written to
            // keyStoreFile using the provider's password.
            if (BuildInfo.sdkInt < 23) {
                try {
                    val generator = KeyGenerator.getInstance("AES")
                    generator.init(256)
                    val newKey = generator.generateKey()
                    val entry = KeyStore.SecretKeyEntry(newKey)
                    val store = keyStoreProvider.legacyKeyStore()!!
                    store.setEntry("onlineenc", entry, KeyStore.PasswordProtection(null))
                    FileOutputStream(keyStoreProvider.keyStoreFile).use { store.store(it, keyStoreProvider.password) }
                    key = newKey
                } catch (e: Exception) {
                    if (e !is NoSuchAlgorithmException && e !is CertificateException && e !is KeyStoreException &&
                        e !is IOException
                    ) {
                        throw e
                    }
                    ErrorReporter.report(e)
                }
            } else {
                try {
                    // From 23 the platform provider generates the key and keeps it under the alias
                    // itself, so no store call follows. Purposes 3 combine encrypt (1) and decrypt
                    // (2), limited to 256-bit AES in CBC mode with PKCS7 padding.
                    val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    generator.init(
                        KeyGenParameterSpec.Builder("onlineenc", 3).setKeySize(256).setBlockModes("CBC")
                            .setEncryptionPaddings("PKCS7Padding").build()
                    )
                    key = generator.generateKey()
                } catch (e: Exception) {
                    if (e !is NoSuchAlgorithmException && e !is NoSuchProviderException &&
                        e !is InvalidAlgorithmParameterException
                    ) {
                        throw e
                    }
                    ErrorReporter.report(e)
                }
            }
            target = key
        } else {
            // Reading uses the same API-level split as generation: below 23 the file store,
            // otherwise the platform store, both with a null entry password.
            // UnrecoverableEntryException is swallowed here as well, leaving key null.
            if (BuildInfo.sdkInt < 23) {
                try {
                    key = keyStoreProvider.legacyKeyStore()!!.getKey("onlineenc", null) as SecretKey?
                } catch (e: Exception) {
                    if (e !is KeyStoreException && e !is CertificateException && e !is IOException &&
                        e !is NoSuchAlgorithmException && e !is UnrecoverableEntryException
                    ) {
                        throw e
                    }
                    ErrorReporter.report(e)
                }
            } else {
                try {
                    key = keyStoreProvider.androidKeyStore()!!.getKey("onlineenc", null) as SecretKey?
                } catch (e: Exception) {
                    if (e !is KeyStoreException && e !is CertificateException && e !is IOException &&
                        e !is NoSuchAlgorithmException && e !is UnrecoverableEntryException
                    ) {
                        throw e
                    }
                    ErrorReporter.report(e)
                }
            }
            target = key
        }
    }

    /**
     * Kind 17 keeps only the UUID as target.
     */
    constructor(uuid: UUID?, version: Int, data: ByteArray?) : this(uuid, 17)

    /**
     * Picks the initial target by kind: 10 gets an empty Rect, 24 gets Uri.EMPTY and 27 gets null.
     * Any other number, for example 3, gets a u0_2 built with 1.
     */
    constructor(kind: Int) : this(
        when (kind) {
            10 -> Rect()
            24 -> Uri.EMPTY
            27 -> null
            else -> u0_2(1)
        },
        kind
    )

    private fun ignoreMenu(menu: MenuModel?) {}

    override fun onSubscribe(d: Cancellable?) {
        // Hands the subscription to CancelHelper.setOnce together with the holder in target. This
        // is the same ObserverHolder whose downstream receives onSuccess, onError and onComplete
        // below.
        CancelHelper.setOnce(target as ObserverHolder, d)
    }


    /**
     * Returns how many bits the publisher-restriction section occupies, counted from its offset.
     * It starts with the count field; each entry then adds a purpose id, a restriction type and a
     * trailing part sized by RangeSections. For example, a 12-bit count, a 6-bit purpose, a 2-bit type and
     * one trailing part of 20 give 12 + 6 + 2 + 20 = 40.
     */
    override fun apply(o1: Any): Any {
        val bits = o1 as ConsentBits
        val offset = (target as ConsentField).offset(bits)
        val count = bits.readCount(offset)
        // end starts just past the count field. Each loop pass moves it over one purpose id and
        // restriction type, then over the range part. With a count of 0 the loop is skipped and
        // the result is the count field length alone, for instance 12.
        var end = ConsentField.CORE_NUM_PUB_RESTRICTION.length(bits) + offset
        for (index in 0 until count) {
            val purposeLength = ConsentField.PURPOSE_ID.length(bits)
            val entryStart = ConsentField.RESTRICTION_TYPE.length(bits) + purposeLength + end
            // The range part's length is read from the bits at entryStart, so entries can differ
            // in size and the passes must run in order.
            end = consent.RangeSections.length(bits, entryStart) + entryStart
        }
        return end - offset
    }

    override fun b(): Boolean {
        return true
    }

    /**
     * Handles the result of an [ActivityResult] operation and processes related billing information.
     *
     * @param result The [ActivityResult] to be processed.
     */
    override fun onResult(result: Any?) {
        // Anything but an ActivityResult, null included, fails at this cast.
        result as ActivityResult

        val proxyBillingActivityV2 = target as ProxyBillingActivityV2
        val intent: Intent? = result.data
        // The response code comes from zze.zzf applied to the intent, which may be null. If the
        // activity's zzc field holds a ResultReceiver, that code and the intent extras are sent to
        // it before any logging.
        val responseCode = zze.zzf(intent, "ProxyBillingActivityV2").responseCode

        (proxyBillingActivityV2.hidden("zzc") as ResultReceiver?)?.send(responseCode, intent?.extras)

        val resultCode = result.resultCode
        // A resultCode of -1 is the platform's RESULT_OK, so only a non-OK result or a nonzero
        // response code is logged. For example, resultCode 0 with responseCode 0 is still logged.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $responseCode"
            )
        }

        // finish runs on every path, so the proxy activity closes whether or not a receiver was
        // found.
        proxyBillingActivityV2.finish()
    }

    override fun d(): Context {
        return (target as m0).z()
    }

    override fun onItemSelected(menu: MenuModel?, item: MenuItem): Boolean {
        // Behaviour depends on kind. Kind 6 has a Toolbar as target and hands the item to its menu
        // callback; every other kind expects a NavigationView.
        when (kind) {
            6 -> {
                // When mMenuBuilderCallback is null the item counts as not handled. When it is
                // set, menu must be non-null or the !! throws.
                val menuCallback = (target as Toolbar).hidden("mMenuBuilderCallback") as MenuBuilder.Callback?
                return menuCallback != null && menuCallback.onMenuItemSelected(menu!!, item)
            }

            else -> {
                var isEventHandled = false
                // The NavigationView's listener must be the MainActivity. When it is null nothing
                // runs and false is returned. Otherwise the drawer is closed and true is returned
                // for every item id, even ids no branch matches.
                val listener = (target as NavigationView).hidden("listener")
                if (listener != null) {
                    val mainActivity = listener as MainActivity
                    when (item.itemId) {
                        com.webizzy.shqipflixtv.R.id.nav_home -> {
                            // The first five entries reload their fragment only when their tab is
                            // not already active, but the selected index 0 to 4 is set every time.
                            // The live event entry at index 5 reloads unconditionally.
                            if (!mainActivity.homeTab.isActive) mainActivity.loadFragment(
                                DashboardFragment(),
                                mainActivity.getString(com.webizzy.shqipflixtv.R.string.dashboard),
                                mainActivity.fragmentManager
                            )
                            mainActivity.selectNavigationItem(0)
                        }

                        com.webizzy.shqipflixtv.R.id.nav_latest -> {
                            if (!mainActivity.latestTab.isActive) mainActivity.loadFragment(
                                LatestFragment(),
                                mainActivity.getString(com.webizzy.shqipflixtv.R.string.latest),
                                mainActivity.fragmentManager
                            )
                            mainActivity.selectNavigationItem(1)
                        }

                        com.webizzy.shqipflixtv.R.id.nav_most -> {
                            if (!mainActivity.trendingTab.isActive) mainActivity.loadFragment(
                                TrendingFragment(),
                                mainActivity.getString(com.webizzy.shqipflixtv.R.string.trending),
                                mainActivity.fragmentManager
                            )
                            mainActivity.selectNavigationItem(2)
                        }

                        com.webizzy.shqipflixtv.R.id.nav_category -> {
                            if (!mainActivity.categoryTab.isActive) mainActivity.loadFragment(
                                CategoryFragment(),
                                mainActivity.getString(com.webizzy.shqipflixtv.R.string.categories),
                                mainActivity.fragmentManager
                            )
                            mainActivity.selectNavigationItem(3)
                        }

                        com.webizzy.shqipflixtv.R.id.nav_restore -> {
                            if (!mainActivity.recentTab.isActive) mainActivity.loadFragment(
                                RecentFragment(),
                                mainActivity.getString(com.webizzy.shqipflixtv.R.string.recently),
                                mainActivity.fragmentManager
                            )
                            mainActivity.selectNavigationItem(4)
                        }

                        com.webizzy.shqipflixtv.R.id.nav_event -> {
                            mainActivity.loadFragment(
                                LiveEventFragment(),
                                mainActivity.getString(com.webizzy.shqipflixtv.R.string.live_event),
                                mainActivity.fragmentManager
                            )
                            mainActivity.selectNavigationItem(5)
                        }

                        // Suggestions need a logged-in user; otherwise the login toggle runs
                        // instead of opening the screen.
                        com.webizzy.shqipflixtv.R.id.nav_suggest -> if (mainActivity.prefs.isLoggedIn()) {
                            mainActivity.startActivity(
                                Intent(
                                    mainActivity,
                                    SuggestionActivity::class.java
                                )
                            )
                        } else {
                            mainActivity.loginHelper.toggleLogin()
                        }

                        com.webizzy.shqipflixtv.R.id.nav_fav -> {
                            // Favourites reuse the post list screen, with an empty id and the
                            // favourite string as both page type and title.
                            val intent = Intent(mainActivity, PostIDActivity::class.java).apply {
                                putExtra("page_type", mainActivity.getString(com.webizzy.shqipflixtv.R.string.favourite))
                                putExtra("id", "")
                                putExtra("name", mainActivity.getString(com.webizzy.shqipflixtv.R.string.favourite))
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            mainActivity.startActivity(intent)
                        }

                        com.webizzy.shqipflixtv.R.id.nav_subscription -> {
                            mainActivity.startActivity(
                                Intent(
                                    mainActivity,
                                    BillingSubscribeActivity::class.java
                                )
                            )
                        }

                        com.webizzy.shqipflixtv.R.id.nav_profile -> {
                            mainActivity.startActivity(Intent(mainActivity, ProfileActivity::class.java))
                        }

                        com.webizzy.shqipflixtv.R.id.nav_settings -> {
                            mainActivity.startActivity(Intent(mainActivity, SettingActivity::class.java))
                        }

                        com.webizzy.shqipflixtv.R.id.nav_login -> mainActivity.loginHelper.toggleLogin()
                    }
                    val drawerLayout =
                        mainActivity.findViewById<DrawerLayout>(com.webizzy.shqipflixtv.R.id.drawer_layout)
                    // The activity layout must contain drawer_layout; if findViewById returns
                    // null, the !! throws.
                    drawerLayout!!.closeDrawers()
                    isEventHandled = true
                }
                return isEventHandled
            }
        }
    }

    /**
     * f, g and i are interface overrides that do nothing for any kind.
     */
    override fun f(value: Int) {}

    override fun g(
        index: Int,
        fraction: Float
    ) {
    }

    override fun defaultValue(): Any? {
        // Returns the stored Uri, which is Uri.EMPTY for a kind 24 instance and null for kind 27.
        return target as Uri?
    }

    override fun i(value: Int) {}

    override fun j(): Boolean {
        // D() is called before q is read, and the result is false when q is null. The mask 4 tests
        // one option bit: displayOptions 14 gives 14 and 4 = 4, so true, while 10 gives 0, so
        // false.
        val delegate = target as m0
        delegate.D()
        val actionBar = delegate.q
        return actionBar != null && (actionBar.displayOptions and 4) != 0
    }

    fun handleToggle(position: Int, checked: Boolean) {
        // Only checking a button forwards its position to i; unchecking is ignored.
        val delegate = target as u0_2
        if (checked) {
            delegate.i(position)
        }
    }


    override fun matches(value: Any): Boolean {
        // Any Uri passes, Uri.EMPTY included, while every other type fails.
        return value is Uri
    }

    override fun onModeChange(menu: MenuModel?) {
        when (kind) {
            6 -> {
                val toolbar = target as Toolbar
                // The served Toolbar has no menu host, so only the popup menu is notified.
                val popupMenu = toolbar.hidden("mMenuBuilderCallback") as MenuBuilder.Callback?
                if (popupMenu != null) {
                    popupMenu.onMenuModeChange(menu!!)
                }
            }

            else -> return
        }
    }


    fun loadImageAsync(
        imageView: LoadableImage, request: ImageRequest?, source: String?,
        placeholderColor: Int, synchronous: Boolean, onPlaceholder: ValueCallback?, onLoaded: ValueCallback?
    ) {
        // With a null source nothing is loaded: b stays null and the placeholder callback receives
        // a ColorDrawable of placeholderColor. With a source, b is the non-null
        // Completion.INSTANCE, so the final fallback is skipped and onPlaceholder is reached only
        // through DecodeHandler.
        val b = if (source != null) {
            val decodeHandler = DecodeHandler(request, onPlaceholder, this, placeholderColor, onLoaded)
            val loadableView = imageView as LoadableImageView
            val loadingTask: Future<*>? = loadableView.loadingTask
            // Any earlier load still pending on the view is cancelled, with interruption allowed,
            // before the new one starts.
            loadingTask?.cancel(true)

            val dispatcher = ResultDispatcher(1, decodeHandler, loadableView)
            val task = PreviewImageDecoder(source, synchronous, dispatcher)

            // A synchronous load runs the decoder on the calling thread and yields no future. Only
            // an asynchronous load needs target to be an ExecutorService.
            val bitmapLoadTask: Future<*>? = if (synchronous) {
                task.run()
                null
            } else {
                (target as ExecutorService).submit(task)
            }

            if (bitmapLoadTask != null) {
                // The pending future is kept on the view for the next load to cancel, and under
                // bitmap_load_references_tag, so only async loads leave a tag behind.
                loadableView.loadingTask = bitmapLoadTask
                loadableView.setTag(R.id.bitmap_load_references_tag, bitmapLoadTask)
            }
            Completion.INSTANCE
        } else {
            null
        }

        b ?: onPlaceholder?.invoke(ColorDrawable(placeholderColor))
    }

    override fun onAdClicked() {
        val mapper = target as NativeAdMapper
        // adCallback may be null, and then the click goes unreported; onAdShowed treats
        // impressions the same way.
        mapper.adCallback?.reportAdClicked()
    }

    override fun onAdDismissed() {

    }

    override fun onAdLoaded() {
        // Stores the loaded ad in the cache map under the request's key, replacing any entry
        // already under that key. ConcurrentHashMap rejects a null key or value with a
        // NullPointerException.
        val loadRequest = target as AdLoadRequest
        ((loadRequest.cache as AdCache).entries as ConcurrentHashMap<Any?, Any?>)
            .put((loadRequest.request as AdRequestInfo).key, loadRequest.ad as LoadedAd)
    }

    override fun onAdShowed() {
        val mapper = target as NativeAdMapper
        mapper.adCallback?.reportAdImpression()
    }

    /**
     * Passes the collected token, which may be null, straight to the signal callbacks as a
     * success.
     */
    override fun onBiddingTokenCollected(token: String?) {
        (target as SignalCallbacks).onSuccess(token)
    }

    override fun onComplete() {
        // onComplete, onError and onSuccess forward unchanged to the holder's downstream, which
        // must itself be a MaybeListener.
        val holder = target as ObserverHolder
        (holder.downstream as MaybeListener).onComplete()
    }

    override fun onError(e: Throwable?) {
        val holder = target as ObserverHolder
        (holder.downstream as MaybeListener).onError(e)
    }


    override fun onFinish() {
        val display = target as MessageDisplay
        val state = display.state
        // The impression is reported only when both a message and callbacks are set; otherwise the
        // timer finish has no effect. The campaign id must be a String for the log line.
        if (state.message != null && state.callbacks != null) {
            DisplayLogger.info("Impression timer onFinish for: " + (display.state.message.metadata.campaignId as String))
            (display.state.callbacks as DisplayCallbacks).impressionDetected()
        }
    }

    override fun onSuccess(o1: Any?) {
        val holder = target as ObserverHolder
        (holder.downstream as MaybeListener).onSuccess(o1)
    }

    /**
     * p sets both the indicator and the description, while t sets only the description. Both do
     * nothing when q is null after D().
     */
    override fun p(drawable: Drawable, contentDescRes: Int) {
        val delegate = target as m0
        delegate.D()
        val actionBar = delegate.q
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable)
            actionBar.setHomeActionContentDescription(contentDescRes)
        }
    }

    override fun q(): Drawable? {
        // Reads the single homeAsUpIndicator attribute against the context from z(), with no
        // style, so index 0 is that attribute.
        val f_ = TintedAttributes.forAttributesNoStyle(
            null,
            (target as m0).z(),
            intArrayOf(androidx.appcompat.R.attr.homeAsUpIndicator)
        )
        val drawable = f_.resolveDrawable(0)
        // The attribute set is recycled only after the drawable has been taken out of it.
        f_.recycle()
        return drawable
    }

    override fun findClassRecord(classId: ClassIdentifier): ClassRecord? {
        // Only fragments of the class's own package are searched, in the order FragmentLookup
        // gives them. The first DeserializedFragment whose finder knows the class wins, other
        // fragment types are skipped, and null means no fragment knew it.
        val packageName = classId.packageFqName()
        for (fragment in FragmentLookup.collect(target as FragmentProvider, packageName)) {
            if (fragment is DeserializedFragment) {
                val record = fragment.classRecordFinder.findClassRecord(classId)
                if (record != null) {
                    return record
                }
            }
        }
        return null
    }

    fun encryptPayload(s: String): String {
        try {
            val level = CipherConfig.level
            // Encrypts with the key left by the Context constructor. Any exception is printed, and
            // the fixed text null is returned in place of ciphertext.
            return AesCipher().encrypt(s, target as SecretKey?)
        } catch (e: Exception) {
            e.printStackTrace()
            return "null"
        }
    }

    override fun t(contentDescRes: Int) {
        // Follows the same order as j and p: D() first, then q, whose absence drops the
        // description.
        val delegate = target as m0
        delegate.D()
        val actionBar = delegate.q
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescRes)
        }
    }

    override fun toString(): String {
        // Kind 26 appends the held ManagerFragment, which may be null and then prints as null.
        if (kind == 26) {
            return super.toString() + "{fragment=" + (target as ManagerFragment?) + "}"
        }
        return super.toString()
    }

    fun decryptPayload(s: String): String {
        val key = target as SecretKey?
        return try {
            val level = CipherConfig.level
            // Any failure, such as a null key or malformed input, yields an empty string instead
            // of an exception.
            AesCipher().decrypt(s, key)
        } catch (unused: java.lang.Exception) {
            ""
        }
    }

    override fun perform(view: View): Boolean {
        // The page index is taken from the view passed in, while the move is made on the pager
        // held in target. The action reports success even when user input is off and nothing moves.
        val previousItem = (view as ViewPager2).currentItem - 1
        val viewPager = (target as PagerAccessibility).pager as ViewPager2
        if (viewPager.isUserInputEnabled) {
            // ViewPager2 clamps the index into the adapter range, so on page 0 the request for -1
            // stays at 0.
            viewPager.setCurrentItem(previousItem, true)
        }
        return true
    }

    companion object {
        @JvmStatic
        fun applyShadowElevation(view: View, shadow: ShadowSpec?, resolver: ValueResolver) {
            // Views with their own shadow support apply the spec themselves, and the elevation
            // fallback below is skipped.
            if (view is ShadowSupport) {
                view.applyShadow(view, shadow, resolver)
                return
            }
            // Elevation is the div_shadow_elevation dimension only when all four hold: a shadow is
            // given, d_2.i0 returns false for it, its enabled expression evaluates to Boolean
            // true, and it has no custom shadow. Every other case sets 0, so no elevation remains.
            view.elevation = if (shadow != null && !androidx.media3.session.legacy.d_2.i0(shadow) &&
                (shadow.enabled.evaluate(resolver) as Boolean) && shadow.customShadow == null
            ) {
                view.resources.getDimension(R.dimen.div_shadow_elevation)
            } else {
                0.0f
            }
        }
    }
}
