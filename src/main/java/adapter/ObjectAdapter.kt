/*
 * Wraps one `target` object and adapts it to many unrelated callback interfaces: HTTP call
 * completion, DASH manifest loading, reflection declaration visiting, font provider queries,
 * cascading menu hover, credit and ad flows, lock handling and building a generated component. The
 * constructors fix `type` and `target`, and a caller must only invoke the methods that match the
 * target it supplied, because those methods cast `target` without checks and throw
 * ClassCastException on a mismatch. The only state is these two fields: takeStream clears
 * `target`, and the DASH callbacks read and update fields of the DashSource they wrap. Within this
 * class `type` is read only by toString.
 */
package adapter

import loadinfo.LoadInfo

import mediaerrors.StaleManifestException

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.widget.Toast

import androidx.appcompat.widget.GeneratedComponent
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.fragment.app.z_2
import androidx.media3.common.C

import mediabase.MediaEntry
import mediabase.MediaParseException

import com.adcolony.sdk.SubmenuOpener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.UnityAds
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.impl.qg2
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

import ads.AdsSetup
import ads.StartAppRewardedManager
import ads.AppLovinAdsLoader
import ads.InterstitialLoadCallback
import ads.RewardedLoadCallback
import ads.StartAppEventListener
import ads.UnityAdsLoadListener
import ads.UnityLoadListener
import ads.WortiseInterstitialLoader
import ads.YandexInterstitialLoader

import actions.ActionCallback

import cache.AdCache
import loading.AdLoadTask as LoadRequest
import ads.AdLoadListener
import ads.AdPlacement as AdSlot
import adunits.LoadedAd

import analytics.DeferredHandler

import bundles.BundleUtil

import app.callbacks.CallbackAdapter

import config.AdsConstant
import config.AppConfig

import constants.ClassLiteral

import crashreport.AnalyticsBridge

import credits.ItemClickListener

import dash.DashSource
import dash.IsoTimeParser
import dash.SegmentIndex
import dash.UtcTimingCallback

import dashmanifest.Manifest
import dashmanifest.SegmentUri

import datasource.CleartextNotAllowedException
import datasource.SourceException

import declarations.ClassDeclaration
import declarations.ConstructorDeclaration
import declarations.PackageFragmentDeclaration
import declarations.PackageViewDeclaration
import declarations.PropertyDeclaration
import declarations.PropertyGetterDeclaration
import declarations.PropertySetterDeclaration
import declarations.ReceiverParameterDeclaration
import declarations.TypeAliasDeclaration
import declarations.TypeParameterDeclaration
import declarations.ValueParameterDeclaration

import deferred.ValueProvider

import di.ScopedProvider

import drm.DrmManager

import encoding.Base64Codec

import factories.ComponentFactory

import fontquery.ProviderQuery

import futures.FutureCompat

import http.BodyConverter
import http.CallFuture
import http.HttpCall
import http.HttpResult
import http.ResponseCallback

import kheader.ArrayArgumentCollector

import kmetadata.AnnotationArgsVisitor
import kmetadata.AnnotationArrayVisitor

import lifecycle.StartListener

import listeners.EventListenerAdapter

import logging.CrashLog

import mediautil.MediaLog
import mediautil.MediaUtils

import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu

import naming.ClassIdentifier as ClassRef
import naming.Identifier

import payload.ResponsePayload

import providers.InstanceProvider

import reflectcore.DeclarationVisitor
import reflectcore.FunctionDeclaration
import reflectcore.LockHandle

import reflecterror.ReflectionInternalError

import reflectimpl.DeclarationContainer
import reflectimpl.FunctionCallable
import reflectimpl.MutableProperty0Callable
import reflectimpl.MutableProperty1Callable
import reflectimpl.MutableProperty2Callable
import reflectimpl.Property0Callable
import reflectimpl.Property1Callable
import reflectimpl.Property2Callable

import reflectmodule.ModuleDeclaration

import reflectpackage.PackageFragment

import app.rewards.RewardedAdHolder as RewardedAdWrapper

import rpc.RpcMetadata

import rpcclient.ClientStream
import rpcclient.TransportState

import tracing.Trace

import upstream.ErrorAction
import upstream.LoadCallback
import upstream.LoadTask
import upstream.ParsingTask
import upstream.TaskLoader
import upstream.UnexpectedLoadException

import verify.VerifyListener

import wiring.ComponentModule
import wiring.ModuleProvider
import wiring.XsDateParser

import nemosofts.online.live.activity.MainActivity
import nemosofts.online.live.activity.PostIDActivity

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock

class ObjectAdapter : VerifyListener,
    OnUserEarnedRewardListener,
    ResponseCallback,
    BodyConverter<Any?, Any?>,
    AdLoadListener,
    DeclarationVisitor<Any?, Unit>,
    LoadCallback,
    StartListener,
    AnnotationArgsVisitor,
    SegmentIndex,
    LockHandle,
    MenuItemHoverListener,
    ProviderQuery,
    ItemClickListener,
    DeferredHandler
{

    // Tag fixed at construction; within this class only toString reads it, where 11 prints a
    // package fragment's class keys.
    val type: Int

    // The wrapped object the active role works on; it stays null for the (Int, Boolean)
    // constructor and for tag 20, so methods that cast it to a non-null type would throw then.
    var target: Any? = null

    // Sets only the tag; the flag is ignored and target stays null.
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    // Reflection role: visitProperty and visitFunction build callables bound to this container.
    constructor(container: DeclarationContainer) {
        this.type = 16
        this.target = container
    }

    // Package fragment role with tag 11, used by toString.
    constructor(packageFragment: PackageFragment) {
        this.type = 11
        this.target = packageFragment
    }

    // Lock role: lock and unlock delegate to this lock.
    constructor(lock: Lock) {
        this.type = 1
        this.target = lock
    }

    // Chooses a default target by tag: 20 leaves it null, 24 gets an empty SparseArray, and any
    // other tag gets a new plain object.
    constructor(type: Int) {
        this.type = type
        this.target = when (type) {
            20 -> null
            24 -> SparseArray<Any?>()
            else -> Any()
        }
    }

    constructor(threadFactory: qg2) {
        this.type = 22
        // Zero core threads and up to Int.MAX_VALUE threads, with idle threads ending after 60 s;
        // the SynchronousQueue hands each task directly to a thread, so a new thread is created
        // whenever none is idle.
        this.target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    constructor(context: Context, uri: Uri) {
        this.type = 18
        // An unstable client is acquired, so the provider process dying does not take this process
        // with it. The result is null when no provider matches the uri, and query handles that
        // case. close must be called to release the client.
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    override fun isExplicit(): Boolean {
        return true
    }

    fun getDrmManager(entry: MediaEntry): DrmManager {
        // The result never depends on entry: the non-null assertions throw NullPointerException
        // when entry.playback is null, and otherwise UNSUPPORTED is returned.
        entry.playback!!
        entry.playback!!
        return DrmManager.UNSUPPORTED
    }

    // Hands over the stream: target is cleared, so a second call returns null and this adapter no
    // longer holds the reference.
    fun takeStream(): InputStream? {
        val stream = target as InputStream?
        target = null
        return stream
    }

    // Single-segment index: the whole period is one segment numbered 0 that starts at time 0 and
    // lasts periodDurationUs, so every time maps to segment 0.
    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 1L
    }

    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long {
        return periodDurationUs
    }

    override fun getTimeUs(segmentNum: Long): Long {
        return 0L
    }

    override fun getSegmentCount(periodDurationUs: Long): Long {
        return 1
    }

    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0L
    }

    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 0L
    }

    override fun getFirstSegmentNum(): Long {
        return 0L
    }

    // No availability time for a next segment is reported, because there is only the one segment.
    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return C.TIME_UNSET
    }

    override fun visitProperty(property: PropertyDeclaration, data: Unit): Any? {
        // Dispatch (member) and extension receivers each add one, so a member extension property
        // counts 2. The count picks the callable's arity and isVar picks the mutable variant: a
        // top-level val becomes Property0Callable, and a class member var becomes
        // MutableProperty1Callable.
        val receiverCount = (if (property.dispatchReceiver != null) 1 else 0) + (if (property.extensionReceiver != null) 1 else 0)
        // Requires the DeclarationContainer constructor; any other target throws here.
        val container = target as DeclarationContainer
        return if (property.isVar) {
            when (receiverCount) {
                0 -> MutableProperty0Callable(container, property)
                1 -> MutableProperty1Callable(container, property)
                2 -> MutableProperty2Callable(container, property)
                else -> throw ReflectionInternalError("Unsupported property: $property", 1)
            }
        } else {
            when (receiverCount) {
                0 -> Property0Callable(container, property)
                1 -> Property1Callable(container, property)
                2 -> Property2Callable(container, property)
                else -> throw ReflectionInternalError("Unsupported property: $property", 1)
            }
        }
    }

    // Getters, setters and constructors are all wrapped as FunctionCallable through visitFunction.
    override fun visitPropertyGetter(getter: PropertyGetterDeclaration, data: Unit): Any? = visitFunction(getter, data)

    override fun visitPropertySetter(setter: PropertySetterDeclaration, data: Unit): Any? = visitFunction(setter, data)

    override fun visitFunction(function: FunctionDeclaration, data: Unit): Any? = FunctionCallable(target as DeclarationContainer, function)

    // Type parameters, classes, value parameters, package views and modules yield null, so callers
    // get no callable for them.
    override fun visitTypeParameter(parameter: TypeParameterDeclaration, data: Unit): Any? = null

    override fun visitConstructor(constructor: ConstructorDeclaration, data: Unit): Any? = visitFunction(constructor, data)

    override fun visitClass(declaration: ClassDeclaration, data: Unit): Any? = null

    override fun visitValueParameter(parameter: ValueParameterDeclaration, data: Unit): Any? = null

    override fun visitPackageView(view: PackageViewDeclaration, data: Unit): Any? = null

    override fun visitModule(module: ModuleDeclaration, data: Unit): Any? = null

    override fun onFailure(
        call: HttpCall,
        error: Throwable
    ) {
        // HTTP completion role: target is the future that receives the call's outcome, here the
        // failure.
        FutureCompat.completeWithFailure(target as CallFuture, error)
    }

    override fun onResponse(
        call: HttpCall,
        response: HttpResult
    ) {
        val successful = response.raw.isSuccessful()
        val future = target as CallFuture
        // A non-successful response completes the future with an error built by z_2 from the whole
        // response, not with the body.
        if (successful) {
            FutureCompat.completeWithValue(future, response.body)
        } else {
            FutureCompat.completeWithError(future, z_2(response))
        }
    }

    override fun query(
        uri: Uri, projection: Array<out String?>?, selectionArgs: Array<out String?>?
    ): Cursor? {
        // A null client, meaning no provider was found for the uri, yields a null cursor instead
        // of throwing.
        val client = target as ContentProviderClient? ?: return null
        try {
            // The selection is fixed to "query = ?", so selectionArgs must supply the value for
            // that single placeholder; no sort order and no cancellation signal are passed.
            return client.query(
                uri, projection, "query = ?", selectionArgs, null, null
            )
        } catch (e: RemoteException) {
            // A RemoteException means the provider call failed; it is logged and reported as a
            // null cursor, so callers treat it like no result.
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    // Releases the client acquired in the constructor, and does nothing when the client is null.
    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    // Forwards the reward to the wrapper's callback; the RewardItem's type and amount are ignored.
    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardedAdWrapper).callback.onUserEarnedReward()
    }

    // Manifest load failure role: decides whether to retry and reports the error to the source's
    // event dispatcher.
    override fun onLoadError(
        task: LoadTask,
        position: Long,
        duration: Long,
        error: IOException,
        errorCount: Int
    ): ErrorAction {
        val parsingTask = task as ParsingTask
        val source = target as DashSource
        val loadInfo = LoadInfo(duration)
        var retryDelayMs = C.TIME_UNSET
        // Parse errors, missing files, cleartext-blocked requests and unexpected load failures are
        // fatal at once and get no retry delay.
        if (error !is MediaParseException && error !is FileNotFoundException
            && error !is CleartextNotAllowedException && error !is UnexpectedLoadException
        ) {
            // Errors caused by reason 2008 anywhere in the cause chain are not retried.
            var cause: Throwable? = error
            // Walks the cause chain; reaching null means no cause carries that reason, so the
            // error stays retryable.
            while (cause != null && !(cause is SourceException && cause.reason == 2008)) {
                cause = cause.cause
            }
            if (cause == null) {
                // The delay grows by one second per earlier failure and is capped at 5 s:
                // errorCount 1 gives 0 ms, 3 gives 2000 ms, and 7 or more gives 5000 ms.
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000).toLong()
            }
        }
        // A delay still at TIME_UNSET means no retry was chosen, which maps to the fatal action.
        val loadErrorAction: ErrorAction = if (retryDelayMs == C.TIME_UNSET) {
            TaskLoader.FATAL_NO_RETRY
        } else {
            ErrorAction(0, retryDelayMs, false)
        }
        // The error is reported as canceled exactly when no retry will follow.
        val wasCanceled = !loadErrorAction.isRetry()
        source.events.loadError(loadInfo, parsingTask.type, error, wasCanceled)
        return loadErrorAction
    }

    override fun onLoadCanceled(
        task: LoadTask,
        position: Long,
        duration: Long,
        flag: Boolean
    ) {
        // Cancellation is handed to the source together with the timing values.
        val parsingTask = task as ParsingTask
        (target as DashSource).handleLoadCanceled(parsingTask, position, duration)
    }

    // Accepts or rejects a freshly parsed manifest, adopts it, moves the manifest uri and then
    // resolves the server clock before processing. The load is first reported as completed
    // whatever the outcome.
    override fun onLoadCompleted(
        task: LoadTask,
        position: Long,
        duration: Long
    ) {
        val parsingTask = task as ParsingTask
        val source = target as DashSource
        val loadInfo = LoadInfo(duration)
        source.events.loadCompleted(loadInfo, parsingTask.type)
        val newManifest = parsingTask.result as Manifest
        val oldManifest = source.manifest
        // With no previous manifest the count is 0, so the loop below does not run and no period
        // is removed.
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
        val newStartMs = newManifest.period(0).startMs
        var removedPeriodCount = 0
        // Counts the leading old periods that start before the new first period; these have left
        // the live window. For example, old starts of 0, 10000 and 20000 ms with a new first start
        // of 10000 give removedPeriodCount 1.
        while (removedPeriodCount < oldPeriodCount && source.manifest.period(removedPeriodCount).startMs < newStartMs) {
            removedPeriodCount++
        }
        if (newManifest.isDynamic) {
            var reload = true
            // The old manifest still has more remaining periods than the new one, so the new one
            // is behind; it goes down the reload path and is not stored.
            if (oldPeriodCount - removedPeriodCount > newManifest.periods.size) {
                MediaLog.warn("DashMediaSource", "Loaded out of sync manifest")
            } else {
                val expiredPublishTimeUs = source.expiredPublishTimeUs
                // publishTimeMs is in ms and expiredPublishTimeUs in µs, hence the ×1000. A
                // manifest with no expiry set, or published after that time, is accepted and
                // resets the stale counter.
                if (expiredPublishTimeUs == C.TIME_UNSET || newManifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                    source.staleReloadAttempts = 0
                    reload = false
                } else {
                    MediaLog.warn(
                        "DashMediaSource",
                        "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + source.expiredPublishTimeUs
                    )
                }
            }
            if (reload) {
                // The post-increment compares the count from before this attempt. With
                // minRetryCount 3, attempts 1 to 3 post a refresh after 0, 1000 and 2000 ms, and
                // the fourth records StaleManifestException. In both cases the rejected manifest
                // is never stored.
                if (source.staleReloadAttempts++ < source.errorPolicy.minRetryCount(parsingTask.type)) {
                    val delayMs = Math.min((source.staleReloadAttempts - 1) * 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshRunnable, delayMs)
                    return
                }
                source.manifestFatalError = StaleManifestException()
                return
            }
        }
        // Accept path: this store must precede the uri and clock steps below, which read
        // source.manifest.
        source.manifest = newManifest
        val loadPending = source.loadPending
        // A static manifest clears loadPending; a dynamic one keeps the previous value.
        source.loadPending = newManifest.isDynamic and loadPending
        // The start is derived from the end: position 50000 and duration 300 give loadStartMs
        // 49700 and loadEndMs 50000.
        source.loadStartMs = position - duration
        source.loadEndMs = position
        source.firstPeriodIndex += removedPeriodCount
        // The uri moves only when this load used the current manifestUri (identity comparison), so
        // a uri replaced concurrently is not overwritten. It moves to the manifest's own location
        // if present, else to the data source's lastUri.
        synchronized(source.uriLock) {
            if (parsingTask.dataSpec.uri === source.manifestUri) {
                val location = source.manifest.location
                source.manifestUri = location ?: parsingTask.dataSource.lastUri
            }
        }
        val manifest = source.manifest
        // A dynamic manifest with no known clock offset needs the server time before processing. A
        // static manifest, or an already known offset, goes straight to processManifest(true).
        if (manifest.isDynamic && source.realtimeOffsetMs == C.TIME_UNSET) {
            val timing = manifest.utcTiming
            if (timing != null) {
                val scheme = timing.scheme
                // The direct schemes carry the time inline: offset = parsed server time minus
                // loadEndMs, so a server time of 1000500 with loadEndMs 500 gives 1000000.
                if (MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014")
                    || MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")
                ) {
                    try {
                        source.realtimeOffsetMs = MediaUtils.parseXsDateTime(timing.value) - source.loadEndMs
                        source.processManifest(true)
                    } catch (e: MediaParseException) {
                        source.onUtcTimingError(e)
                    }
                } else if (MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                    || MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")
                ) {
                    // The http-iso and http-xsdate schemes both fetch the time from timing.value
                    // used as a uri, with task type 5. They differ only in the parser;
                    // UtcTimingCallback receives the result, and the start is reported with unset
                    // media times.
                    val parser = IsoTimeParser()
                    val timingTask = ParsingTask(source.sourceFactory, Uri.parse(timing.value), 5, parser)
                    val callback = UtcTimingCallback(source)
                    val elapsedMs = source.loader.startLoading(timingTask, callback, 1)
                    val timingInfo = LoadInfo(timingTask.taskId, timingTask.dataSpec, elapsedMs)
                    source.events.loadStarted(
                        timingInfo, timingTask.type, -1, null, 0, null,
                        C.TIME_UNSET, C.TIME_UNSET
                    )
                } else if (MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                    || MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")
                ) {
                    val parser = XsDateParser(3)
                    val timingTask = ParsingTask(source.sourceFactory, Uri.parse(timing.value), 5, parser)
                    val callback = UtcTimingCallback(source)
                    val elapsedMs = source.loader.startLoading(timingTask, callback, 1)
                    val timingInfo = LoadInfo(timingTask.taskId, timingTask.dataSpec, elapsedMs)
                    source.events.loadStarted(
                        timingInfo, timingTask.type, -1, null, 0, null,
                        C.TIME_UNSET, C.TIME_UNSET
                    )
                } else if (MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014")
                    || MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")
                ) {
                    // NTP schemes, and a missing UtcTiming element below, fall back to
                    // loadNtpOffset.
                    source.loadNtpOffset()
                } else {
                    // Any other scheme is reported as a timing error rather than ignored.
                    source.onUtcTimingError(IOException("Unsupported UTC timing scheme"))
                }
            } else {
                source.loadNtpOffset()
            }
        } else {
            source.processManifest(true)
        }
    }

    override fun onItemClick(position: Int) {
        val context = target as PostIDActivity
        // A nonzero credit balance opens the post directly after spending one credit; the toast
        // shows the balance after the decrement.
        if (context.creditHelper.getRewardCredit() != 0) {
            context.creditHelper.decrementRewardCredit()
            context.openPost(position)
            Toast.makeText(context, "Your Total Credit (" + context.creditHelper.getRewardCredit() + ")", Toast.LENGTH_SHORT).show()
        } else {
            // Without credit, the post is reached through a rewarded ad whose callback is an
            // ActionCallback over this adapter with tag 22.
            context.adHelper.showRewardedAd(position, ActionCallback(this, 22))
        }
    }

    override fun onItemSelected(position: Int) {
        (target as PostIDActivity).adHelper.showInterstitialAd(position, "")
    }

    fun build(): GeneratedComponent {
        // Throws IllegalStateException naming ComponentModule when no module was set.
        val module = target as ComponentModule?
            ?: throw IllegalStateException(ComponentModule::class.java.canonicalName + " must be set")

        return GeneratedComponent().also { component ->
            component.b = ScopedProvider.of(ModuleProvider(module, 0))
            component.c = ScopedProvider.of(ModuleProvider(module, 2))
            component.d = ModuleProvider(module, 1)
            component.f = ScopedProvider.of(ComponentFactory(component.b as InstanceProvider, component.c as InstanceProvider, component.d as ModuleProvider, 2))
            component.g = ScopedProvider.of(ComponentFactory(component.b as InstanceProvider, component.c as InstanceProvider, component.d as ModuleProvider, 3))
            component.h = ScopedProvider.of(ComponentFactory(component.b as InstanceProvider, component.c as InstanceProvider, component.d as ModuleProvider, 0))
            component.i = ScopedProvider.of(ComponentFactory(component.b as InstanceProvider, component.c as InstanceProvider, component.d as ModuleProvider, 1))
        }
    }

    // Start events are ignored.
    override fun onStart() { }

    override fun onAdLoaded() {
        val request = target as LoadRequest
        ((request.cache as AdCache).ads as ConcurrentHashMap<Any?, Any?>).put((request.placement as AdSlot).id, request.ad as LoadedAd)
    }

    override fun convert(value: Any?): Any? {
       val body: ResponsePayload = value as ResponsePayload
       // Delegates to the wrapped converter and wraps its result in Optional, so a null result
       // becomes Optional.empty().
       return Optional.ofNullable((target as BodyConverter<ResponsePayload, Any?>).convert(body))
    }

    // Lock and unlock both delegate to the Lock passed to the lock constructor.
    override fun unlock() {
        (target as Lock).unlock()
    }

    override fun lock() {
        (target as Lock).lock()
    }

    override fun visitPackageFragment(fragment: PackageFragmentDeclaration, data: Unit): Any? {
        return null
    }

    // Returning null means annotation arguments are not visited.
    override fun visitAnnotation(classRef: ClassRef, name: Identifier): AnnotationArgsVisitor? {
        return null
    }

    // Plain, enum and class literal arguments are ignored.
    override fun visitArgument(name: Identifier, value: Any?) {
    }

    override fun visitEnum(name: Identifier, enumClass: ClassRef, entryName: Identifier) {}

    override fun visitClassLiteral(name: Identifier, literal: ClassLiteral) {}

    override fun visitTypeAlias(alias: TypeAliasDeclaration, data: Unit): Any? = null

    override fun visitReceiverParameter(parameter: ReceiverParameterDeclaration, data: Unit): Any? = null

    override fun visitArray(name: Identifier): AnnotationArrayVisitor? {
        // Only the array argument named "b" is collected, by an ArrayArgumentCollector over this
        // adapter with tag 2; any other array returns null and is skipped.
        return if ("b" == name.asString()) {
            ArrayArgumentCollector(this, 2)
        } else null
    }

    override fun toString(): String {
        // Tag 11 prints the fragment followed by the key set of its binaryClasses map; any other
        // tag uses the default Any.toString.
        return when (type) {
            11 -> (target as PackageFragment).let { fragment ->
                "$fragment: ${(fragment.binaryClasses.value as Map<*, *>).keys}"
            }
            else -> super.toString()
        }
    }

    // Finds which shown menu owns the hovered item and schedules SubmenuOpener 200 ms later,
    // passing the next shown menu, or null when the owner is the last one. A menu that is not
    // shown is ignored.
    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        val handler: Handler = popup.hoverHandler
        // The null token removes every pending callback and message, so only the latest hover can
        // open a submenu.
        handler.removeCallbacksAndMessages(null)
        val menus = popup.shownMenus
        val size = menus.size
        var index = -1
        for (position in 0 until size) {
            if (menu === (menus[position] as ShownMenu).menu) {
                index = position
                break
            }
        }
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        val next: ShownMenu? = if (nextIndex < menus.size) menus[nextIndex] as ShownMenu else null
        val runnable = SubmenuOpener(this, next, item, menu, 9)
        val uptime = SystemClock.uptimeMillis() + 200L
        // The menu is used as the callback token, so `onItemHoverExit` can cancel exactly this
        // callback if the pointer leaves within 200 ms.
        popup.hoverHandler.postAtTime(runnable, menu, uptime)
    }

    override fun onItemHoverExit(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        // Cancels only the callbacks posted with this menu as their token, leaving those of other
        // menus in place.
        popup.hoverHandler.removeCallbacksAndMessages(menu)
    }

    // Registers a listener with tag 14 that wraps the provider with the bridge's connector, and
    // keeps the returned handle on the bridge.
    override fun handle(provider: ValueProvider) {
        CrashLog.debug("Subscribing to analytics events.")
        val subscriber = target as AnalyticsBridge
        val connector = subscriber.connector
        val listener = EventListenerAdapter(14, false)
        listener.target = provider
        subscriber.handle = connector.registerListener(listener)
    }

    override fun visitEnd() {
    }

    fun writeHeaders(headers: RpcMetadata, payload: ByteArray?) {
        Trace.begin()
        try {
            // The path is "/" plus the method path. A non-null payload switches the stream to GET
            // and is appended base64-encoded as the query string, so method path svc/M gives
            // /svc/M?<encoded payload>.
            var path = "/" + ((target as ClientStream).method.path as String)
            if (payload != null) {
                (target as ClientStream).useGet = true
                path = path + "?" + Base64Codec.DEFAULT.encode(payload)
            }
            // Headers are written while holding the transport state's own lock.
            synchronized((target as ClientStream).transportState.lock) {
                TransportState.writeHeaders((target as ClientStream).transportState, headers, path)
            }
        } catch (e: Throwable) {
            // On failure, a failure of the trace check is attached as suppressed and the original
            // exception is rethrown.
            try {
                Trace.impl!!
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        Trace.impl!!
    }

    // Runs only when AppConfig.adsEnabled is set: it initialises the ad SDKs, resets the ad
    // counter and preloads one interstitial and one rewarded ad for the network named in
    // AppConfig.adNetwork. An unknown name loads nothing. The assertions on isInterAd and
    // isRewardAd throw NullPointerException when those are null.
    override fun onResult(
        status: String,
        title: String,
        message: String
    ) {
        val enabledAds = if (AppConfig.adsEnabled) 1 else 0
        if (enabledAds == 1) {
            val context = target as MainActivity

            context.run {
                loginHelper.initAdSdks()
                AdsConstant.adCounter = 0

                // The preference reads below do not gate the interstitial setup.
                AppConfig.isInterAd!!
                if (enabledAds == 1) {
                    val preferences = prefs.secondary
                    preferences.getBoolean("isSubscribed", false)
                    preferences.getBoolean("isAds", true)

                    when (AppConfig.adNetwork) {
                        "yandex" -> {
                            YandexInterstitialLoader(context).loadAd()
                        }
                        "admob" -> {
                            // Interstitial requests for this network carry a network extras bundle
                            // with "npa" set to "1".
                            val bundle: Bundle = BundleUtil.of("npa", "1")
                            val request = AdRequest.Builder().addNetworkExtrasBundle(
                                AdMobAdapter::class.java, bundle
                            ).build()
                            InterstitialAd.load(
                                applicationContext, AppConfig.admobInterstitialId,
                                request,
                                InterstitialLoadCallback()
                            )
                        }
                        "unity" -> {
                            UnityAds.load(AppConfig.unityInterstitialId, UnityLoadListener())
                        }
                        "applovin" -> {
                            AppLovinAdsLoader(this, 0).loadAd()
                        }
                        "startapp" -> {
                            // The loaded ad is kept in AdsSetup.startAppAd.
                            AdsSetup.startAppAd = StartAppAd(applicationContext).apply { loadAd(StartAppEventListener()) }
                        }
                        "wortise" -> {
                            WortiseInterstitialLoader(this).loadAd()
                        }
                        else -> {}
                    }
                }
                AppConfig.isRewardAd!!
                if (enabledAds == 1) {
                    val preferences = prefs.secondary
                    preferences.getBoolean("isSubscribed", false)
                    // Rewarded preloading also requires the isAds preference, which defaults to
                    // true; the yandex network has no rewarded branch.
                    if (enabledAds == 0 || preferences.getBoolean("isAds", true)) {
                        when (AppConfig.adNetwork) {
                            "admob" -> {
                                RewardedAd.load(applicationContext, AppConfig.admobRewardedId,
                                    AdRequest.Builder().build(), RewardedLoadCallback()
                                )
                            }
                            "unity" -> {
                                UnityAds.load(AppConfig.unityRewardedId, UnityAdsLoadListener())
                            }
                            "applovin" -> {
                                AppLovinAdsLoader(this, 1).loadAd()
                            }
                            "startapp" -> {
                                StartAppRewardedManager(applicationContext).loadRewardedAd()
                                val mode = StartAppAd.AdMode.REWARDED_VIDEO
                                StartAppEventListener()
                            }
                            "wortise" -> {
                                AdsSetup(applicationContext, false).loadRewardedAd()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun getSegmentUrl(segmentNum: Long): SegmentUri {
        // Every segment number maps to the same SegmentUri held in target, matching the
        // single-segment index above.
        return target as SegmentUri
    }
}
