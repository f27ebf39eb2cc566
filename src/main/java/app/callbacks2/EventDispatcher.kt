/*
 * Routes many unrelated callback interfaces through one class: an integer kind, fixed at
 * construction, and one untyped target object decide what each call does. Most callbacks cast
 * target to the type they expect and forward to it, so the caller must pair each kind with a
 * target of matching runtime type, or the cast throws ClassCastException. Screen callbacks come in
 * order: onStart shows progress, then onServerResponse or onPostsLoaded hides it and updates the
 * activity's state. Audio callbacks post events onto the renderer's dispatcher handler, and the
 * metadata visitor methods fill a HeaderReader. storeSetting turns a setting into a JSON record,
 * caches it and runs the storage operations for it.
 */
package app.callbacks2

import adapter.ObjectAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.z_2
import androidx.lifecycle.LazyValueFactory
import app.actions.OkClickListener
import app.actions.PostIdAdListener
import app.ads.AdManager
import app.analytics.AnalyticsHub
import app.analytics.EventsListener
import app.audio.AudioEventRunnable
import app.audio.AudioTrackInfo
import app.audio.SinkListener
import app.billing.BillingStatus
import app.cache.ExpiringCache
import app.calls.CallResults
import app.charsets.Encodings
import app.colors.ColorParser
import config.AppConfig
import app.coroutines.ResumableTask
import app.db.StorageHelper
import app.dialogs.ErrorDialogHandler
import app.dispatch.Lists
import app.enums.EnumOrdinals
import app.errors.ErrorHandler
import app.events.EventHandler
import app.files.ProviderQuery
import app.functions.StoreAction
import app.header.ArrayCollector
import app.header.HeaderKind
import app.header.HeaderReader
import app.inappmessaging.MessagingEventHandler
import app.io.StreamReader
import app.items.EpisodeItem
import app.listeners.PostListListener
import app.listeners.ResponseListener
import app.listeners.StatusListener
import app.lists.AdLoadCallback
import constants.ClassLiteral
import app.logging.LogUtil
import app.media.LoadableSource
import app.media.PeriodCallback
import app.media.TrackGroupSet
import app.merging.MergedPeriod
import metadata.ArgumentVisitor
import metadata.ArrayVisitor
import naming.ClassIdentifier
import naming.Identifier
import app.network.ApiCall
import app.network.ApiCallHandler
import app.network.ApiCallback
import app.network.ApiResponse
import app.player.PlaybackListener
import app.player.PlayerCallback
import app.player.PlayerState
import app.records.JsonRecord
import app.records.Record
import app.reflect.PropertyRef
import app.results.LazyValue
import app.rewards.RewardedAdHolder
import app.schedulers.TaskRunner
import app.settings.BooleanSetting
import app.settings.ColorSetting
import app.settings.IntegerSetting
import app.settings.NumberSetting
import app.settings.Setting
import app.settings.StringSetting
import app.settings.UrlSetting
import app.sources.ConfigSource
import app.storage.StorageExecutor
import app.storage.StorageOperation
import app.store.StoreError
import app.store.ValueStore
import app.tasks.ProfileUpdateTask
import app.text.TextHelper
import app.tracks.TrackBundle
import app.util.AppUtils
import app.util.DialogHolder
import app.views.ViewEntry
import app.views.ViewRegistry
import com.applovin.impl.dv
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.webizzy.shqipflixtv.R
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import nemosofts.online.live.activity.BillingConnectorActivity
import nemosofts.online.live.activity.LauncherActivity
import nemosofts.online.live.activity.PostIDActivity
import nemosofts.online.live.activity.ProfileActivity
import nemosofts.online.live.activity.ProfileEditActivity
import nemosofts.online.live.activity.SuggestionActivity
import org.json.JSONException
import org.json.JSONObject

class EventDispatcher : ResponseListener, ApiCallback, ViewRegistry, org.chromium.net.UploadChannelProvider, PlaybackListener, SinkListener,
    OnUserEarnedRewardListener, ProviderQuery, StatusListener, PostListListener, PeriodCallback, EventHandler,
    ArgumentVisitor, PlayerCallback, EventsListener {

    // Object the calls are forwarded to; its type depends on kind.
    @JvmField
    var target: Any? = null

    /**
     * Only onServerResponse, onStart, onFailure and onResponse branch on kind. Every other method
     * ignores it and relies on the runtime type of target alone.
     */
    @JvmField
    val kind: Int

    /**
     * Leaves target null until it is assigned through the public field or through setValue.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores target as given. The caller must make sure its type matches what the callbacks used
     * with this kind cast to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // initialTarget picks a default holder from kind. For example, kind 4 gives a fresh
        // AtomicLong for incrementCounter, and kinds other than 4 and 14 give an empty view map.
        this.target = initialTarget(kind)
    }

    constructor(source: ConfigSource) {
        this.kind = 12
        // Kotlin's lazy delegate defers the factory, so it runs on first access of the value
        // rather than in this constructor.
        this.target = lazy(LazyValueFactory(source, 26))
    }

    constructor(view: TextView) {
        this.kind = 19
        this.target = TextHelper(view)
    }

    constructor(context: Context, uri: Uri) {
        this.kind = 18
        // Android returns null here when no provider matches the uri. queryProvider then returns
        // null, and close skips the release.
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(stream: FileInputStream) {
        this.kind = 17
        // Reads the stream with the default encoding from Encodings.
        this.target = StreamReader(stream, Encodings.DEFAULT)
    }

    /**
     * A code of "1" counts as success and any other code takes the error path. Kind then chooses
     * which screen is updated.
     */
    override fun onServerResponse(code: String, message: String, msg: String) {
        when (kind) {
            27 -> {
                val profileActivity = target as ProfileActivity
                // Dismissing before the code is checked closes the dialog that onStart opened, on
                // both outcomes.
                profileActivity.progressDialog.dismiss()
                if (code == "1") {
                    profileActivity.profileLoader.load()
                } else {
                    AppUtils.showMessage(profileActivity, profileActivity.getString(R.string.err_server_not_connected))
                }
            }
            28 -> {
                val profileEdit = target as ProfileEditActivity
                profileEdit.progressDialog.dismiss()
                if (code == "1") {
                    // Sets a global flag that other code can read to see the profile changed, then
                    // clears the pending image path after the successful upload.
                    AppConfig.profileUpdated = true
                    profileEdit.imagePath = ""
                    Toast.makeText(profileEdit, msg, Toast.LENGTH_SHORT).show()
                } else {
                    AppUtils.showMessage(profileEdit, profileEdit.getString(R.string.err_server_not_connected))
                }
            }
            25 -> {
                val loginActivity = target as LauncherActivity
                loginActivity.progressView.visibility = View.GONE
                if (code == "1") {
                    // Even with code "1", a message of "-1" or "-2" is treated as a refusal and
                    // shows the server's msg. Any other message saves the login and starts
                    // ProfileUpdateTask.
                    if (message != "-1" && message != "-2") {
                        loginActivity.preferenceManager.saveLogin()
                        ProfileUpdateTask(loginActivity, loginActivity).execute()
                    } else {
                        loginActivity.errorDialog(
                            loginActivity.getString(R.string.err_unauthorized_access),
                            msg
                        )
                    }
                } else {
                    loginActivity.errorDialog(
                        loginActivity.getString(R.string.err_server),
                        loginActivity.getString(R.string.err_server_not_connected)
                    )
                }
            }
            else -> {
                // Every kind other than 25, 27 and 28 is treated as the suggestion screen, so the
                // target must be a SuggestionActivity.
                val suggestionActivity = target as SuggestionActivity
                suggestionActivity.progressDialog.dismiss()
                if (code == "1") {
                    // On success the form is reset: the image path and both text fields are
                    // emptied and the preview goes back to the logo drawable.
                    suggestionActivity.imagePath = ""
                    suggestionActivity.titleEdit.setText("")
                    suggestionActivity.messageEdit.setText("")
                    suggestionActivity.imageView.setImageDrawable(
                        suggestionActivity.resources.getDrawable(
                            R.drawable.logo
                        )
                    )
                    // Shows a confirmation dialog with the server's msg and an OK button handled
                    // by OkClickListener.
                    val builder = androidx.appcompat.app.AlertDialog.Builder(suggestionActivity, R.style.dialogTheme)
                    builder.setTitle(suggestionActivity.getString(R.string.upload_success))
                    builder.setMessage(msg)
                    val okText = suggestionActivity.getString(android.R.string.ok)
                    val okListener = OkClickListener()
                    builder.setPositiveButton(okText, okListener)
                    builder.create().show()
                } else {
                    Toast.makeText(
                        suggestionActivity,
                        suggestionActivity.getString(R.string.err_server_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun visitEnd() {}
    override fun onServerError() {}
    override fun visitClassLiteral(name: Identifier?, value: ClassLiteral?) {}
    override fun onEmpty() {}
    /**
     * Takes key/value metadata pairs into the HeaderReader. Unknown keys are ignored, and so are
     * values of the wrong type, which leaves the reader's earlier field value in place.
     */
    override fun visit(name: Identifier, value: Any?) {
        val key = name.asString()
        val reader = target as HeaderReader
        if ("k" == key) {
            if (value is Int) {
                // An id with no entry in byId falls back to HeaderKind.UNKNOWN through the elvis
                // operator, so reader.kind is never set to null here.
                reader.kind =
                    HeaderKind.byId[value] as HeaderKind? ?: HeaderKind.UNKNOWN
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                reader.metadataVersion = value
            }
        } else if ("xs" == key) {
            if (value is String) {
                // An empty string is ignored, so any earlier extraString is kept.
                if (!value.isEmpty()) {
                    reader.extraString = value
                }
            }
        } else if ("xi" == key) {
            if (value is Int) {
                reader.extraInt = value
            }
        } else if ("pn" == key && value is String && !value.isEmpty()) {
            // The package name is not stored.
        }
    }

    override fun visitAnnotation(classId: ClassIdentifier?, name: Identifier?): ArgumentVisitor? {
        return null
    }

    /**
     * Only the array keys "d1" and "d2" get a collector, with indexes 0 and 1. Returning null for
     * any other key tells the caller to skip that array.
     */
    override fun visitArray(name: Identifier): ArrayVisitor? {
        val key = name.asString()
        if ("d1" == key) {
            return ArrayCollector(this, 0)
        }
        if ("d2" == key) {
            return ArrayCollector(this, 1)
        }
        return null
    }

    /**
     * Sets the renderer's ended flag directly; nothing is posted to a handler.
     */
    override fun markEnded() {
        (target as androidx.media3.decoder.ffmpeg.DecoderAudioRenderer).ended = true
    }

    override fun onReset() {}
    override fun visitEnum(
        name: Identifier?,
        enumClassId: ClassIdentifier?,
        enumEntryName: Identifier?
    ) {
    }

    /**
     * The ?. call skips release when acquiring the provider client returned null.
     */
    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /**
     * Passes the merged period itself to its callback, not the source that was handed in.
     */
    override fun detachListener(source: LoadableSource) {
        val merged = target as MergedPeriod
        merged.callback.detachListener(merged)
    }

    /**
     * Handles one page of a paged post list. Each non-empty page is appended to items, and the
     * page counter moves forward.
     */
    override fun onPostsLoaded(
        code: String,
        message: String,
        msg: String,
        data: ArrayList<*>
    ) {
        val success = code == "1"
        val postActivity = target as PostIDActivity
        if (success) {
            // A message of "-1" on a success code means refusal and shows the unauthorized dialog
            // further down.
            if (message != "-1") {
                if (data.isEmpty()) {
                    // An empty page marks the list as finished and shows the no-data message. An
                    // exception from hiding the loading footer is printed and does not stop this.
                    postActivity.isOver = true
                    try {
                        postActivity.adapter.hideLoading()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    postActivity.errorText = postActivity.getString(R.string.err_no_data_found)
                    postActivity.setEmpty()
                } else {
                    // When native ads are allowed, a null placeholder is added after every
                    // adInterval items counted from the last null. For example, with adInterval 5
                    // and no null yet, lastIndexOf(null) is -1; once the fifth item makes size 5,
                    // 5 - 0 is divisible by 5 and a null goes in at index 5. After five more items
                    // size is 11, 11 - 6 = 5, and another null is added. adInterval must be
                    // non-zero or the modulo throws ArithmeticException.
                    for (i in 0 until data.size) {
                        val item = data[i] as EpisodeItem
                        postActivity.items.add(item)
                        if (AdManager.isAdAllowed(postActivity, "post_native")) {
                            val lastIndex = postActivity.items.lastIndexOf(null)
                            if ((postActivity.items.size - (lastIndex + 1)) % postActivity.adInterval == 0) {
                                postActivity.items.add(null)
                            }
                        }
                    }

                    // Advances only after a non-empty page, so the next request fetches the
                    // following page.
                    postActivity.page++
                    if (false == postActivity.isScroll) {
                        postActivity.adapter =
                            AdLoadCallback(postActivity, postActivity.items, ObjectAdapter(postActivity, 28))
                        postActivity.recyclerView.adapter = postActivity.adapter
                        postActivity.recyclerView.scheduleLayoutAnimation()
                        postActivity.setEmpty()

                        if (AdManager.isAdAllowed(postActivity, "post_native") && AppConfig.adNetwork == "admob" ||
                            AppConfig.adNetwork == "meta" && postActivity.items.size >= 10
                        ) {
                            // Builds an ad loader from the configured native ad unit id, with
                            // PostIdAdListener as the native ad callback for this activity.
                            val builder = AdLoader.Builder(postActivity, AppConfig.nativeAdUnitId)
                            val extraBundle = Bundle()
                            // For "admob" only the AdMob extras bundle is added. Otherwise AdMob
                            // gets an empty bundle and the shared extraBundle goes to
                            // FacebookMediationAdapter.
                            val request = if (AppConfig.adNetwork == "admob") {
                                AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extraBundle)
                                    .build()
                            } else {
                                AdRequest.Builder()
                                    .addNetworkExtrasBundle(
                                        AdMobAdapter::class.java,
                                        Bundle()
                                    )
                                    .addNetworkExtrasBundle(
                                        FacebookMediationAdapter::class.java,
                                        extraBundle
                                    )
                                    .build()
                            }
                            // The loader is stored on the activity before loadAd is called, so the
                            // activity keeps a reference to it.
                            postActivity.adLoader =
                                builder.forNativeAd(PostIdAdListener(postActivity)).build()
                            postActivity.adLoader.loadAd(request)
                        }
                    } else {
                        postActivity.adapter.notifyDataSetChanged()
                    }
                }
            } else {
                DialogHolder.showErrorDialog(
                    postActivity,
                    postActivity.getString(R.string.err_unauthorized_access),
                    msg,
                    ErrorDialogHandler(29)
                )
            }
        } else {
            // A non-"1" code shows the not-connected message through the activity's empty-state
            // view.
            postActivity.errorText = postActivity.getString(R.string.err_server_not_connected)
            postActivity.setEmpty()
        }
    }

    /**
     * target must be the view map. A missing tag throws NoSuchElementException instead of
     * returning null.
     */
    override fun getViewByTag(tag: String): View {
        @Suppress("UNCHECKED_CAST")
        return Companion.getViewByTag(target as ConcurrentHashMap<String, ViewEntry>, tag)
    }

    /**
     * Returns null when nothing was set, when null was set, or when the referent has been
     * garbage-collected.
     */
    override fun getValue(thisRef: Any?, property: PropertyRef): Any? {
        val reference = target as WeakReference<*>?
        return reference?.get()
    }

    override fun setValue(thisRef: Any?, property: PropertyRef, value: Any?) {
        // Setting null clears target. A non-null value is held only weakly, so this holder does
        // not keep it alive, and target becomes a WeakReference, which only getValue reads.
        target = if (value != null) WeakReference(value) else null
    }

    /**
     * target must be a ParcelFileDescriptor. Android reports a statSize of -1 when the descriptor
     * is not a regular file.
     */
    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val fd = target as ParcelFileDescriptor
        if (fd.statSize == -1L) {
            // Closes the descriptor before throwing, so it is not left open when the call fails.
            fd.close()
            throw IllegalArgumentException("Not a file: $fd")
        }
        // Once wrapped in AutoCloseInputStream, closing the stream or its channel also closes the
        // descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(fd).channel
    }

    /**
     * Kind 8 hands the failure to the ApiCallHandler, and any other kind resumes the ResumableTask
     * with a failure result. The !! means a null throwable raises NullPointerException on that
     * path.
     */
    override fun onFailure(call: ApiCall?, e: Throwable?) {
        when (kind) {
            8 -> CallResults.deliverFailure(target as ApiCallHandler, e)
            else -> (target as ResumableTask).resumeWith(com.android.billingclient.api.Failures.failure(e!!))
        }
    }

    /**
     * Mirrors onFailure: kind 8 goes through CallResults and any other kind resumes the task with
     * the response, which may be null.
     */
    override fun onResponse(call: ApiCall?, response: ApiResponse?) {
        when (kind) {
            8 -> CallResults.deliverResponse(target as ApiCallHandler, response)
            else -> (target as ResumableTask).resumeWith(response)
        }
    }

    /**
     * Like the other audio callbacks, this posts the event to the dispatcher's handler so
     * listeners are called on that handler's thread. When the handler is null the event is
     * dropped.
     */
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        val component = target as androidx.media3.decoder.ffmpeg.DecoderAudioRenderer
        val handler = component.eventDispatcher.handler
        if (handler != null) {
            handler.post(dv(5, component.eventDispatcher, skipSilenceEnabled))
        }
    }

    /**
     * Sets the renderer's ready flag directly, like markEnded.
     */
    override fun markReady() {
        (target as androidx.media3.decoder.ffmpeg.DecoderAudioRenderer).ready = true
    }

    /**
     * Only notifies the holder's callback; the RewardItem is not passed on.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardedAdHolder).callback.onUserEarnedReward()
    }

    /**
     * Shows the progress indicator for the screen given by kind, which is later hidden in
     * onServerResponse or onPostsLoaded.
     */
    override fun onStart() {
        when (kind) {
            27 -> (target as ProfileActivity).progressDialog.show()
            28 -> (target as ProfileEditActivity).progressDialog.show()
            25 -> (target as LauncherActivity).progressView.visibility = View.VISIBLE
            26 -> {
                val postActivity = target as PostIDActivity
                // For kind 26 the spinner replaces the list only on the first load. While items
                // already exist, paging loads leave the list visible.
                if (postActivity.items.isEmpty()) {
                    postActivity.emptyLayout.visibility = View.GONE
                    postActivity.recyclerView.visibility = View.GONE
                    postActivity.progressBar.visibility = View.VISIBLE
                }
            }
            else -> (target as SuggestionActivity).progressDialog.show()
        }
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        Companion.setPlayWhenReady(target as PlayerState, playWhenReady)
    }

    /**
     * Adds one atomically, so concurrent callers are each counted. The kind-only constructor with
     * kind 4 supplies the AtomicLong.
     */
    override fun incrementCounter() {
        (target as AtomicLong).getAndAdd(1L)
    }

    /**
     * Posts an AudioEventRunnable built with the track info and the code 2. onTrackReleased uses 1
     * and onAudioSinkError uses 4.
     */
    override fun onTrackInitialized(trackInfo: AudioTrackInfo) {
        val component = target as androidx.media3.decoder.ffmpeg.DecoderAudioRenderer
        val handler = component.eventDispatcher.handler
        if (handler != null) {
            handler.post(AudioEventRunnable(component.eventDispatcher, trackInfo, 2))
        }
    }

    /**
     * The error is logged before the handler check, so it is recorded even when no handler exists
     * to post it.
     */
    override fun onAudioSinkError(audioSinkError: Exception) {
        LogUtil.error("DecoderAudioRenderer", "Audio sink error", audioSinkError)
        val component = target as androidx.media3.decoder.ffmpeg.DecoderAudioRenderer
        val handler = component.eventDispatcher.handler
        if (handler != null) {
            handler.post(AudioEventRunnable(component.eventDispatcher, audioSinkError, 4))
        }
    }

    /**
     * Overwrites any entry already stored under the same tag.
     */
    override fun putView(tag: String, view: ViewEntry, index: Int) {
        @Suppress("UNCHECKED_CAST")
        Companion.putView(target as ConcurrentHashMap<String, ViewEntry>, tag, view)
    }

    override fun onTrackReleased(trackInfo: AudioTrackInfo) {
        val component = target as androidx.media3.decoder.ffmpeg.DecoderAudioRenderer
        val handler = component.eventDispatcher.handler
        if (handler != null) {
            handler.post(AudioEventRunnable(component.eventDispatcher, trackInfo, 1))
        }
    }

    /**
     * Posts the playout start time in system milliseconds to the dispatcher's handler.
     */
    override fun onPositionAdvancing(playoutStartSystemTimeMs: Long) {
        val component = target as androidx.media3.decoder.ffmpeg.DecoderAudioRenderer
        val handler = component.eventDispatcher.handler
        if (handler != null) {
            handler.post(AudioEventRunnable(component.eventDispatcher, playoutStartSystemTimeMs))
        }
    }

    /**
     * Forwards only when a non-null "fiam" listener is registered and the keyword set is non-null
     * and non-empty. hub!! means a null target throws NullPointerException.
     */
    override fun onKeywordsUpdated(newKeywords: HashSet<*>?) {
        val hub = target as AnalyticsHub?
        if (hub!!.listeners.containsKey("fiam")
            && hub.listeners["fiam"] != null
            && newKeywords != null
            && !newKeywords.isEmpty()
        ) {
            (hub.listeners["fiam"] as MessagingEventHandler?)!!.onEventNames(newKeywords)
        }
    }

    fun merge() {
        mergeTracks(target)
    }

    /**
     * Passes all three timing values to one AudioEventRunnable posted on the dispatcher's handler.
     */
    override fun onPositionUpdate(channelIndex: Int, durationSinceMyTimerMs: Long, elapsedSinceFrameRenderingFinishedMs: Long) {
        val component = target as androidx.media3.decoder.ffmpeg.DecoderAudioRenderer
        val handler = component.eventDispatcher.handler
        if (handler != null) {
            handler.post(AudioEventRunnable(component.eventDispatcher, channelIndex, durationSinceMyTimerMs, elapsedSinceFrameRenderingFinishedMs))
        }
    }

    /**
     * A null provider client gives null without a query.
     */
    override fun queryProvider(
        uri: Uri,
        projection: Array<out String>?,
        selection: Array<out String>?
    ): Cursor? {
        val providerClient = target as ContentProviderClient?
            ?: return null
        return try {
            // The selection text is fixed as "query = ?", so the selection array supplies its
            // argument. No sort order or cancellation signal is passed.
            providerClient.query(uri, projection, "query = ?", selection, null, null)
        } catch (exception: RemoteException) {
            // A RemoteException from the provider process is logged, and the method returns null
            // instead of throwing.
            Log.w("FontsProvider", "Unable to query the content provider", exception)
            null
        }
    }

    override fun onError(finalAdUri: Int, message: String?) {}

    /**
     * Maps the ordinal of the status type to a message, from 0 to 16. Any other ordinal throws
     * IncompatibleClassChangeError before a toast is shown.
     */
    fun showBillingError(status: BillingStatus) {
        val msg = when (EnumOrdinals.ordinal(status.type)) {
            0 -> "Client is not ready yet"
            1 -> "Client has disconnected"
            2 -> "Product does not exist"
            3 -> "Error during consumption"
            4 -> "Warning during consumption"
            5 -> "Error during acknowledgment"
            6 -> "The transaction is still pending. Please come back later to receive the purchase!"
            7 -> "Error occurred while querying purchased products"
            8 -> "error occurred during initialization / querying product details"
            9 -> "user pressed back or canceled a dialog"
            10 -> "Check your internet connection!"
            11 -> "Billing is unavailable at the moment."
            12 -> "requested product is not available for purchase"
            13 -> "invalid arguments provided to the API"
            14 -> "Something happened, the transaction was canceled!"
            15 -> "Failure to purchase since item is already owned"
            16 -> "failure to consume since item is not owned"
            else -> throw IncompatibleClassChangeError()
        }
        // target must be the BillingConnectorActivity, which serves as the toast context.
        Toast.makeText(target as BillingConnectorActivity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true only if storing produced no errors. Each error is also passed to actionOnError.
     */
    fun storeSetting(setting: Setting, seconds: Long, actionOnError: ErrorHandler): Boolean {
        val key = "stored_value_" + setting.getName()
        val isString = setting is StringSetting
        val isInteger = setting is IntegerSetting
        val isBoolean = setting is BooleanSetting
        val isNumber = setting is NumberSetting
        val value = when {
            // String, integer, boolean and number values are stored as they are, while URL and
            // color values are stored through toString. Any other setting type throws.
            isString || isInteger || isBoolean || isNumber -> setting.getValue()
            setting is UrlSetting || setting is ColorSetting -> setting.getValue().toString()
            else -> throw z_2(7)
        }
        val configItem = JSONObject()
        // The expiry is an absolute time in milliseconds. For example, seconds = 60 with
        // currentTimeMillis 1,000,000 gives 1,060,000.
        configItem.put("expiration_time", seconds * 1000 + System.currentTimeMillis())
        // Type codes 1 to 6 are only used to pick the type name written to the JSON.
        val type = when {
            isString -> 1
            isInteger -> 2
            isBoolean -> 3
            isNumber -> 4
            setting is ColorSetting -> 5
            setting is UrlSetting -> 6
            else -> throw z_2(7)
        }
        val typeString = when (type) {
            1 -> "string"
            2 -> "integer"
            3 -> "boolean"
            4 -> "number"
            5 -> "color"
            6 -> "url"
            else -> throw NullPointerException()
        }
        configItem.put("type", typeString)
        configItem.put("value", value)
        val items = Lists.listOfOne(JsonRecord(key, configItem))
        // The target's lazily created value must be a ValueStore.
        val databaseImpl = (target as LazyValue).value as ValueStore
        @Suppress("UNCHECKED_CAST")
        for (item in items as List<Record>) {
            databaseImpl.cache[item.getId()] = item
        }
        val config = databaseImpl.database.helper as StorageHelper
        // StoreAction fills the operations list, which the executor then runs in one call.
        val action = StoreAction(27, config, items)
        val operations = ArrayList<StorageOperation>()
        action.invoke(operations)
        val result = (config.executor as StorageExecutor).run(1, *operations.toTypedArray())
        val errors = ArrayList<StoreError>()
        // Errors from the run result are collected by ValueStore before they are reported one by
        // one.
        errors.addAll(ValueStore.collectErrors(result.errors))
        for (error in errors) {
            actionOnError.onError(error)
        }
        return errors.isEmpty()
    }

    companion object {
        /**
         * Counts down pending preparations. Only the call that brings pendingCount down to zero or
         * below goes on to merge.
         */
        private fun mergeTracks(target: Any?) {
            val holder = target as MergedPeriod
            holder.pendingCount--
            if (holder.pendingCount > 0) {
                return
            }
            // Track groups are joined in period order. For example, periods with 2 and 3 groups
            // give an array of 5: the first period fills 0 to 1 and the second fills 2 to 4.
            var totalTracks = 0
            for (timeline in holder.periods) {
                timeline.assertPrepared()
                totalTracks += timeline.trackGroups.count
            }
            val mergedTracks = arrayOfNulls<TrackBundle>(totalTracks)
            var timelineIndex = 0
            for (timeline in holder.periods) {
                timeline.assertPrepared()
                val timelineTracks = timeline.trackGroups.count
                for (trackIndex in 0 until timelineTracks) {
                    timeline.assertPrepared()
                    mergedTracks[timelineIndex++] = timeline.trackGroups.get(trackIndex)
                }
            }
            holder.trackGroups = TrackGroupSet(mergedTracks)
            // The callback is told only after trackGroups has been replaced, so it sees the merged
            // set.
            holder.callback.onPrepared(holder)
        }

        private fun setPlayWhenReady(target: PlayerState, playWhenReady: Boolean) {
            target.controller.applyPlayWhenReady(target.session, playWhenReady)
        }

        private fun getViewByTag(target: ConcurrentHashMap<String, ViewEntry>, tag: String): View {
            val view = target[tag]
            if (view == null) {
                throw NoSuchElementException()
            } else {
                return view.getView()
            }
        }

        private fun putView(target: ConcurrentHashMap<String, ViewEntry>, tag: String, view: ViewEntry) {
            target[tag] = view
        }

        /**
         * Kind 14 gets an ExpiringCache on the default TaskRunner with minute units, kind 4 gets
         * an AtomicLong, and every other kind gets an empty view map.
         */
        private fun initialTarget(kind: Int): Any? {
            return if (kind == 14) {
                ExpiringCache(
                    TaskRunner.DEFAULT,
                    TimeUnit.MINUTES
                )
            } else if (kind == 4) {
                AtomicLong()
            } else {
                ConcurrentHashMap<String, ViewEntry>()
            }
        }

        /**
         * Rebuilds a setting from its stored JSON. A missing or wrongly typed "value" makes
         * org.json throw JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(type: Int, name: String, value: JSONObject): Setting {
            // Ordinals 0 to 5 select string, integer, boolean, number, color and url in that
            // order. Any other ordinal throws.
            return when (EnumOrdinals.ordinal(type)) {
                0 -> StringSetting(name, value.getString("value"))
                // Integer settings are read as a long.
                1 -> IntegerSetting(name, value.getLong("value"))
                2 -> BooleanSetting(name, value.getBoolean("value"))
                3 -> NumberSetting(name, value.getDouble("value"))
                // The stored color text is parsed by ColorParser.
                4 -> ColorSetting(name, ColorParser.parse(value.getString("value")))
                5 -> {
                    val value1 = value.getString("value")
                    try {
                        // The URL object is built only to check the text. A malformed value
                        // becomes an IllegalArgumentException that names it, and the setting keeps
                        // the original string.
                        URL(value1)
                    } catch (e: MalformedURLException) {
                        throw IllegalArgumentException("Invalid url $value1")
                    }
                    UrlSetting(name, value1)
                }
                else -> throw z_2(7)
            }
        }
    }
}
