/*
 * Holds one object in `target` and acts, depending on `type`, as a byte reader over a stream, a
 * menu and inset listener for toolbar and navigation views, a callback bridge for interstitial and
 * rewarded ads, a profile-install result logger, a pool, a product list check and a RenderScript
 * blur helper. Each method casts `target` to the single type it expects, so a method only works on
 * an instance whose constructor stored a matching object. The `type` value also picks between
 * branches inside the shared ad callbacks and `toString`.
 */
package app.support

import adload.AdLoadRecord
import adregistry.AdRegistry
import adrequest.AdRequestInfo
import adrequest.RewardCallbackHolder
import adresponse.AdResponseInfo
import adslot.AdEventListener2
import adslot.AdSlotInfo
import accessibility.ViewListener
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ToolbarActionBarCallback
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.MenuItemClickListener
import androidx.profileinstaller.ProfileInstallReceiver
import audio.AudioAttributesApi29
import audio.AudioAttributesApi32
import audio.AudioAttributesSource
import binding.ViewBindingListener
import click.ClickListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.material.internal.NavigationMenuPresenter
import com.google.android.material.navigation.NavigationView
import compat.HandlerApi28
import fragment.FragmentHolder
import fragment.FragmentRef
import graphics.Insets
import menu.MenuBuilder
import menu.MenuPresenterCallback
import org.json.JSONArray
import app.shared.PagerHolder
import pangle.PangleInterstitialAdHolder
import pangle.PangleRewardAdHolder
import platform.AndroidVersion
import profile.ResultListener
import reader.DataReader
import reader.EndOfDataException
import recycler.SparseRecycler
import buffers.RecycledBuffer
import reward.RewardItemWrapper
import app.ui.MultiRoleHandler
import stream.StreamListener
import threads.ThreadPoolProvider
import util.EmptyArrayHolder
import viewcompat.InsetsHelper
import viewcompat.InsetsListener
import viewcompat.WindowInsetsCompat
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Multi-purpose holder whose behaviour depends on [type]; [target] holds the object
 * the selected behaviour works on.
 */
class TaggedHolder : DataReader, MenuPresenterCallback, MenuItemClickListener, ViewListener, ViewBindingListener, AdViewParentApi,
    InsetsListener, ResultListener, PAGInterstitialAdInteractionListener, PAGRewardedAdInteractionListener,
    AdEventListener2, StreamListener, OnUserEarnedRewardListener, FragmentHolder, ClickListener {

    /**
     * Fixed at construction. It picks the default `target` in the single-argument constructor and
     * the branch taken by `onAdClicked`, `onAdDismissed`, `onAdShowed`, `onAdLoaded` and
     * `toString`.
     */
    @JvmField
    val type: Int

    /**
     * Untyped on purpose. Every method casts it to the type its role needs, so a mismatched
     * `target` fails with a ClassCastException at the first call. `setProductList` is the only
     * member that replaces it after construction.
     */
    @JvmField
    var target: Any? = null

    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * The fixed type 29 marks the RenderScript role that `blur` relies on.
     */
    constructor(renderScript: RenderScript) {
        type = 29
        target = renderScript
    }

    /** Creates the default [target] for the given [type]. */
    constructor(type: Int) {
        this.type = type
        // Any type not listed below falls to a HashSet. That is the shape `getAll` expects.
        when (type) {
            1 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    // On API 28 and later a public factory exists for an asynchronous Handler, so
                    // reflection is only needed below that level.
                    handler = HandlerApi28.createAsync(mainLooper)
                } else {
                    // Asynchronous Handler through the hidden (Looper, Callback, boolean) constructor.
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                            .newInstance(mainLooper, null, true)
                    } catch (e: InvocationTargetException) {
                        // An unchecked cause thrown by the constructor is rethrown as it is. A
                        // checked cause is wrapped, so callers never see the
                        // InvocationTargetException itself.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    } catch (e: ReflectiveOperationException) {
                        // Any other reflective failure, such as a missing constructor, falls back
                        // to an ordinary synchronous Handler on the main looper instead of
                        // failing.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    }
                }
                target = handler
            }
            3 -> target = ThreadPoolProvider.create()
            11 -> target = ConcurrentLinkedQueue<Any>()
            // The pool is created with a capacity argument of 22.
            16 -> target = SparseRecycler(22)
            19 -> target = WeakHashMap<Any, Any>()
            20 -> {
                val chars: CharArray = EmptyArrayHolder.CHARS
                // The deque starts empty and is filled only by `release`.
                target = ArrayDeque<Any>(0)
            }
            22 -> target = JSONArray()
            else -> target = HashSet<Any>()
        }
    }

    /**
     * The attributes always get the same content type, flags and usage. The two newer settings are
     * applied only on API levels that have those setters, because calling them earlier would fail.
     */
    constructor(source: AudioAttributesSource) {
        type = 9
        val builder = AudioAttributes.Builder()
        val configured = builder.setContentType(0).setFlags(0).setUsage(1)
        val sdkInt = AndroidVersion.SDK_INT
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(configured, 1)
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(configured, 0)
        }
        target = configured.build()
    }

    /**
     * Nothing is held open by this reader, so there is nothing to release.
     */
    override fun cleanup() {}

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // Reads two bytes big-endian, high byte first. Bytes 1 then 2 give (1 shl 8) or 2 = 258.
        // The end-of-data exception from `getUInt8` propagates if either byte is missing.
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    override fun onResultReceived(code: Int, data: Serializable?) {
        // A code outside this table, for example 9, maps to an empty message and is still logged
        // at debug level.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, with `data` passed as the throwable. Every
        // code, logged either way, is then forwarded to the receiver held in `target`.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun rewindAndGet(): Any {
        // Resets the position to 0 so the next consumer reads the whole buffer from the start.
        // Calling `position` through Buffer binds to the method every Java runtime declares there.
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem?): Boolean {
        // The listener stored on the menu view is expected to be another TaggedHolder whose target
        // is the Toolbar. When that field is null, the item is reported as not handled.
        val listener = (target as ActionMenuView).hidden("mOnMenuItemClickListener")
        var handled = false
        if (listener != null) {
            val toolbar = (listener as TaggedHolder).target as Toolbar
            // The served Toolbar has no menu host to offer the item to first.
            val menuListener = toolbar.hidden("mOnMenuItemClickListener")
            // The item reaches the wrapped window callback only when the Toolbar has a menu-click
            // listener. Otherwise `selected` stays false, and the result equals whatever that
            // callback returns.
            val selected = if (menuListener != null) {
                ((menuListener as MultiRoleHandler).target as ToolbarActionBarCallback).windowCallback.wrapped.onMenuItemSelected(0, item!!)
            } else {
                false
            }
            if (selected) {
                handled = true
            }
        }
        return handled
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        // InputStream.read returns 0–255 for a byte and -1 at the end. Only -1 becomes an
        // exception, so callers never receive a negative value.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfDataException()
        }
        return read.toShort()
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun toJsonValue(): Any {
        return target as JSONArray
    }

    fun blur(bitmap: Bitmap, radius: Int): Bitmap {
        // A zero radius returns the same bitmap object, not a copy.
        if (radius == 0) {
            return bitmap
        }
        var blurRadius = radius
        val scale: Float
        // Radii above 25 are not supported, so the bitmap is scaled down instead.
        if (blurRadius > 25) {
            // For example, radius 50 gives scale 2 and blur radius 25, so a 400×300 bitmap is
            // blurred at 200×150. The returned bitmap keeps that reduced size.
            scale = blurRadius * 1.0f / 25
            blurRadius = 25
        } else {
            scale = 1.0f
        }
        val result: Bitmap = if (scale == 1.0f) {
            // At scale 1 a copy is blurred, so the caller's bitmap is left as it was. The copy is
            // immutable, and RenderScript writes into it through `copyTo`.
            bitmap.copy(bitmap.config!!, false)
        } else {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width / scale).toInt(), (bitmap.height / scale).toInt(), false)
        }
        val renderScript = target as RenderScript
        val input = Allocation.createFromBitmap(renderScript, result)
        val output = Allocation.createTyped(renderScript, input.type)
        val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        try {
            script.setRadius(blurRadius.toFloat())
            script.setInput(input)
            script.forEach(output)
            output.copyTo(result)
        } finally {
            input.destroy()
            output.destroy()
            script.destroy()
        }
        return result
    }

    fun getAll(): Set<Any?> {
        // Returns a read-only view backed by the set, not a snapshot. The lock covers only the
        // creation of the view, not later reads through it.
        synchronized(target as HashSet<*>) {
            return Collections.unmodifiableSet(target as HashSet<Any?>)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationView = target as NavigationView
        // The Rect is created lazily on the first insets pass and then reused and overwritten on
        // each later pass.
        if (navigationView.hidden("insets") == null) {
            navigationView.setHidden("insets", Rect())
        }
        (navigationView.hidden("insets") as Rect).set(
            insets.getSystemWindowInsetLeft(),
            insets.getSystemWindowInsetTop(),
            insets.getSystemWindowInsetRight(),
            insets.getSystemWindowInsetBottom()
        )
        val presenter = navigationView.hidden("presenter") as NavigationMenuPresenter
        val top = insets.getSystemWindowInsetTop()
        // The top padding is only recomputed when the top inset changes. It is applied only when
        // the header container is empty and the menu sits behind the status bar; otherwise it is 0.
        if (presenter.hidden("paddingTopDefault") != top) {
            presenter.setHidden("paddingTopDefault", top)
            val paddingTop = if ((presenter.hidden("headerLayout") as ViewGroup).childCount > 0 || !presenter.isBehindStatusBar) 0 else top
            val menuView = presenter.hidden("menuView") as View
            menuView.setPadding(0, paddingTop, 0, menuView.paddingBottom)
        }
        val menuView = presenter.hidden("menuView") as View
        // The bottom padding always follows the latest bottom inset, whereas the top padding above
        // only changes with the top inset.
        menuView.setPadding(0, menuView.paddingTop, 0, insets.getSystemWindowInsetBottom())
        // The header gets the same insets object, and its result is ignored.
        InsetsHelper.dispatchApplyWindowInsets(presenter.hidden("headerLayout") as View, insets)
        val impl = insets
        // Drawing is skipped when there are no system window insets or no inset foreground.
        navigationView.setWillNotDraw(impl.getSystemWindowInsets() == Insets.NONE || navigationView.hidden("insetForeground") == null)
        navigationView.postInvalidateOnAnimation()
        // Returns the insets with the system window part consumed, so views further down the
        // dispatch chain do not apply them again.
        return impl.consumeSystemWindowInsets()
    }

    override fun accepts(value: Any): Boolean {
        return value is JSONArray
    }

    override fun onMenuModeChange(menu: MenuBuilder?) {
        // When no callback is stored, the mode change is dropped. A null `menu` with a callback
        // present throws.
        val callback = (target as ActionMenuView).hidden("mMenuBuilderCallback") as androidx.appcompat.view.menu.MenuBuilder.Callback?
        callback?.onMenuModeChange(menu!!)
    }

    /**
     * Synchronizes on this holder, so concurrent releases into the same deque are serialized.
     */
    @Synchronized
    fun release(buffer: RecycledBuffer) {
        // The buffer's contents are cleared before pooling, so a pooled buffer keeps no references
        // to earlier data.
        buffer.data = null
        buffer.header = null
        (target as ArrayDeque<RecycledBuffer>).offer(buffer)
    }

    override fun onAdClicked() {
        // Type 17 means `target` holds the interstitial ad holder. Any other type treats it as the
        // rewarded ad holder. The same split appears in `onAdDismissed` and `onAdShowed`.
        when (type) {
            17 -> {
                val callback = (target as PangleInterstitialAdHolder).callback
                callback?.reportAdClicked()
            }
            else -> {
                val callback = (target as PangleRewardAdHolder).callback
                callback?.reportAdClicked()
            }
        }
    }

    override fun onAdDismissed() {
        when (type) {
            17 -> {
                val callback = (target as PangleInterstitialAdHolder).callback
                callback?.onAdClosed()
            }
            else -> {
                val callback = (target as PangleRewardAdHolder).callback
                callback?.onAdClosed()
            }
        }
    }

    override fun onAdLoaded() {
        when (type) {
            // Both branches cache the loaded ad under the slot key. A later load for the same key
            // replaces the earlier entry, and a null key or value makes ConcurrentHashMap throw.
            21 -> {
                val record = target as AdLoadRecord
                ((record.registry as AdRegistry).cache as ConcurrentHashMap<Any, Any>)
                    .put((record.slot as AdSlotInfo).key, record.ad as AdRequestInfo)
            }
            else -> {
                val record = target as AdLoadRecord
                ((record.registry as AdRegistry).cache as ConcurrentHashMap<Any, Any>)
                    .put((record.slot as AdSlotInfo).key, record.ad as AdResponseInfo)
            }
        }
    }

    override fun onAdShowed() {
        when (type) {
            17 -> {
                val holder = target as PangleInterstitialAdHolder
                val callback = holder.callback
                // The open event is reported before the impression, and neither is sent when no
                // callback is attached.
                if (callback != null) {
                    callback.onAdOpened()
                    holder.callback.reportAdImpression()
                }
            }
            else -> {
                val holder = target as PangleRewardAdHolder
                val callback = holder.callback
                if (callback != null) {
                    callback.onAdOpened()
                    holder.callback.reportAdImpression()
                }
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        AdView.`access$001`(target as AdView, configuration)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardCallbackHolder).callback.onUserEarnedReward()
    }

    override fun onUserEarnedRewardFail(code: Int, message: String?) {
        // The failure is only logged; no callback is told about it.
        val error = com.android.billingclient.api.Failures.adError(code, "Failed to reward user: $message")
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    fun setProductList(list: ArrayList<*>) {
        // An empty list is rejected before any product is inspected.
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<Any?>()
        for (product in list as ArrayList<com.android.billingclient.api.QueryProductDetailsParams.Product>) {
            // Products whose value from `zzb()` is "play_pass_subs" are left out of the check. For
            // example, two "subs" products plus one "play_pass_subs" pass, while "inapp" mixed
            // with "subs" throws.
            if ("play_pass_subs" != product.zzb()) {
                productTypes.add(product.zzb())
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        // `target` is replaced only after both checks pass, so a rejected list leaves the previous
        // value in place.
        target = zzco.zzk(list)
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // A negative request skips nothing and reports 0.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = target as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // skip() made no progress; read a single byte to detect the end of the stream.
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // Returns the count actually skipped. For example, a request for 10 on a stream holding 6
        // bytes returns 6.
        return total - remaining
    }

    override fun toString(): String {
        return when (type) {
            // Type 24 adds the fragment held in `target`. Other types use the default object text.
            24 -> super.toString() + "{fragment=" + (target as FragmentRef) + "}"
            else -> super.toString()
        }
    }

    override fun perform(view: View): Boolean {
        // The next page comes from the clicked view's current item. The target pager only moves
        // when user input is enabled, yet the click is always reported as handled.
        val next = (view as androidx.viewpager2.widget.ViewPager2).currentItem + 1
        // The pager comes from the holder in `target`, which may be a different pager from the
        // clicked view.
        val pager = (target as PagerHolder).pager as androidx.viewpager2.widget.ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(next, true)
        }
        return true
    }

    override fun onUserEarnedReward(item: PAGRewardItem?) {
        // The Pangle reward item is wrapped with the fixed value 16 before reaching the callback.
        // When no callback is attached, the reward is dropped.
        val reward = RewardItemWrapper(item, 16)
        val callback = (target as PangleRewardAdHolder).callback
        callback?.onUserEarnedReward(reward)
    }

    companion object {
        /**
         * Volatile, so a holder assigned on one thread is seen fully by reads on other threads.
         */
        @JvmField
        @Volatile
        var instance: TaggedHolder? = null

        @JvmStatic
        fun flipHorizontally(bitmap: Bitmap): Bitmap {
            val matrix = Matrix()
            // A negative x scale mirrors the image left to right. Height and orientation are
            // otherwise unchanged.
            matrix.preScale(-1.0f, 1.0f)
            val flipped: Bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            // The new bitmap gets a fixed density of 160 instead of the source bitmap's density.
            flipped.density = 160
            return flipped
        }
    }
}
