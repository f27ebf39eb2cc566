/*
 * Gathers many unrelated callback roles into one class: each instance is built with an integer
 * kind and one target object, and most methods cast target to the type their role needs and then
 * act on it. The constructor fixes kind and target for the life of the instance. Each caller must
 * call only the methods that match that target; any other call fails with a ClassCastException.
 * The roles cover: rendering declaration descriptors into a StringBuilder through a
 * DescriptorRenderer, RTSP load and session callbacks on an RtspPeriod, spending reward credits in
 * feed fragments, handling a sign-in result, building URI and asset fetchers, and copying a stream
 * into a file. Some methods also branch on kind to pick between several target types. Both fields
 * are read-only, so any mutable state lives in the target, such as the period's retry counters or
 * the fragment's credit database.
 */
package app.actions

import android.content.ClipDescription
import android.content.ComponentName
import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.webizzy.shqipflixtv.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.BindException
import java.util.WeakHashMap

import nemosofts.online.live.activity.SignInActivity

import org.json.JSONObject

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import accessibility.ViewListener
import ads.RewardCallback
import aliases.TypeAliasDescriptorImpl
import app.home.feed.CollectionFragment
import app.home.feed.LatestFragment
import app.home.feed.RecentFragment
import app.home.feed.SearchFragment2
import auth.RecaptchaConfigException
import builtins.BuiltInNames
import builtins.KotlinBuiltIns
import cache.FontCache
import callbacks.ActivityCallback
import capabilities.CapabilityFlags
import common.InterfaceDefaults
import compat.FontLoadTask
import compat.InputContentInfoBase
import credits.CreditListener
import deferred.FontRequestArgs
import deferred.InstanceFactory
import descriptor.DescriptorVisitor
import descriptor.FunctionDescriptor
import descriptor.PropertyAccessorDescriptor
import descriptorimpl.ClassConstructorDescriptorImpl
import descriptorimpl.ClassDescriptorBase
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.ModuleDescriptorImpl
import descriptorimpl.PackageFragmentDescriptorImpl
import descriptorimpl.PackageViewDescriptorImpl
import descriptorimpl.PropertyAccessorDescriptorImpl
import descriptorimpl.PropertyDescriptorImpl
import descriptorimpl.PropertyGetterDescriptorImpl
import descriptorimpl.PropertySetterDescriptorImpl
import descriptorimpl.ReceiverParameterDescriptorImpl
import descriptorimpl.TypeParameterDescriptorImpl
import descriptorimpl.ValueParameterDescriptorImpl
import dispatch.DeferredAction
import encoding.Encoder
import encoding.EncodingOptions
import enums.EnumOrdinals
import fetch.AssetPathFetcher
import fetch.DataFetcher
import fetching.LocalUriFetcher
import initialization.InitializationListener
import inputcontent.InputContentInfoApi25
import loaders.AssetFetcherFactory
import loaders.AssetUriLoader
import loaders.ModelCache
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import loaders.MultiModelLoaderFactory
import loaders.UriFetcherFactory
import loaders.UriLoader
import loading.LoadErrorAction
import loading.Loadable
import loading.Loader
import loading.LoaderCallback
import maps.KeyedStore
import mime.MimeTypeChecks
import names.SpecialNames
import platform.AndroidVersion
import playback.SessionPlaybackException
import pools.ArrayPool
import providers.TemplateProvider
import render.DescriptorModifier
import render.DescriptorRenderer
import reports.ReportFragment
import requests.LoadListener
import resolve.DescriptorUtils
import rewards.RewardItemWrapper
import rtsp.LoaderWrapper
import rtsp.PeriodRunnable
import rtsp.RtpDataLoadable
import rtsp.RtspPeriod
import rtsp.TransportException
import sessions.SessionListener
import signin.SignInListener
import store.StoreOptions
import suppliers.ValueSupplier
import tabs.Tab
import tabs.TabSelectedListener
import templates.JsonTemplate
import templates.ParsingEnvironment
import types.KotlinType
import typography.FontSpec
import util.AppUtils
import wrapping.WrappedSource
import wrapping.Wrappers

/**
 * One object serves as whichever listener, visitor or factory its target suits. Visitor methods
 * take their StringBuilder through the untyped data argument and return Unit only because the
 * visitor interface declares Any as the result.
 */
class DelegatingAdapter :
    LoadListener,
    Continuation<Any?, Any>,
    SessionListener, TabSelectedListener, InitializationListener, SignInListener, DescriptorVisitor, LoaderCallback,
    InstanceFactory, TemplateProvider, ModelLoaderFactory, AssetFetcherFactory, Encoder, UriFetcherFactory,
    CreditListener, ViewListener {

    // Selects which role this instance plays and how target is interpreted.
    val kind: Int
    /**
     * Holds the object every role works on. Its real type depends on which constructor ran and on
     * kind, for example an RtspPeriod, a DescriptorRenderer, a fragment or a View; only
     * hideSoftInput tolerates a null value.
     */
    val target: Any?

    constructor(value: Any?, type: Int) {
        // The caller supplies both values, and nothing checks that value has the type that later
        // methods for this kind will cast it to.
        kind = type
        target = value
    }

    /**
     * Fixes kind 11 and keeps the store itself as target, so get can later look templates up in
     * its templates map.
     */
    constructor(templateStore: TemplateStore, storeOptions: StoreOptions) {
        kind = 11
        target = templateStore
    }

    /**
     * Fixes kind 22 with the reward wrapper as target; the supplier and this adapter are passed
     * into a DeferredAction that the Kotlin lazy helper wraps.
     */
    constructor(supplier: ValueSupplier, wrapper: RewardItemWrapper, environment: ParsingEnvironment) {
        kind = 22
        target = wrapper
        lazy(DeferredAction(26, supplier, this))
    }

    /**
     * Fixes kind 14; the target is the result of Wrappers.wrap, not the source passed in.
     */
    constructor(source: WrappedSource) {
        kind = 14
        target = Wrappers.wrap(source)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Builds the target from kind alone: kinds 6, 7 and 19 get their own objects, and every
        // other kind gets an ActivityCallback.
        when (kind) {
            // On API 26 and above the richer node provider is chosen; both providers receive this
            // adapter, so createNodeInfo, performAction and findFocus are reached through them.
            6 -> target = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderBase(this)
            7 -> target = WeakHashMap<Any?, Any?>()
            19 -> target = ModelCache(500L)
            else -> target = ActivityCallback(1)
        }
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        kind = 16
        // On API 25 and above the platform-backed input content info is used, and the base version
        // is used below that; both receive the same three values, and linkUri may be null.
        target = if (Build.VERSION.SDK_INT >= 25) {
            InputContentInfoApi25(contentUri, description, linkUri)
        } else {
            InputContentInfoBase(contentUri, description, linkUri)
        }
    }

    override fun onTransferEnded(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {}

    /**
     * Appends, in this order: annotations, visibility, member modifiers, the typealias keyword,
     * the name, declared type parameters, captured type parameters, and then " = " followed by the
     * rendered underlying type.
     */
    override fun visitTypeAlias(typeAlias: TypeAliasDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRenderer
        renderer.renderAnnotations(builder, typeAlias, null)
        renderer.renderVisibility(typeAlias.visibility, builder)
        renderer.renderMemberModifiers(typeAlias, builder)
        builder.append(renderer.renderKeyword("typealias"))
        builder.append(" ")
        renderer.renderName(typeAlias, builder, true)
        renderer.renderTypeParameters(typeAlias.declaredTypeParameters, builder, false)
        renderer.renderCapturedTypeParameters(typeAlias, builder)
        builder.append(" = ").append(renderer.renderType(typeAlias.underlyingType))
        return Unit
    }

    /**
     * Shares all accessor rendering with visitPropertySetter through renderAccessor; only the word
     * "getter" differs.
     */
    override fun visitPropertyGetter(getter: PropertyGetterDescriptorImpl, data: Any?): Any {
        renderAccessor(getter, data as StringBuilder, "getter")
        return Unit
    }

    fun hideSoftInput() {
        // A null target makes this a no-op. Otherwise the keyboard is hidden for the view's window
        // token with flags 0.
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * A transport failure on a session that is not yet using TCP triggers a retry over TCP. Any
     * other failure, or a transport failure already on TCP, is stored on the period as its
     * playback exception.
     */
    fun onPlaybackError(error: SessionPlaybackException) {
        val isTransportError = error is TransportException
        val period = target as RtspPeriod
        if (isTransportError && !period.usingTcp) {
            RtspPeriod.retryWithTcp(period)
        } else {
            period.playbackException = error
        }
    }

    fun onSessionFailure(message: String, cause: IOException?) {
        // Always produces an IOException carrying the message, and chains the cause only when one
        // is given, so the period's preparationError is never null after this call.
        val exception = if (cause == null) IOException(message) else IOException(message, cause)
        (target as RtspPeriod).preparationError = exception
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Returns capability code 4 for image types this API level can decode, 1 for other image
     * types, and 0 when the mime type is missing or is not an image.
     */
    fun supportsFormat(format: androidx.media3.common.TrackFormat): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && MimeTypeChecks.isImage(mimeType)) {
            val sdkInt = AndroidVersion.SDK_INT
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) {
                    return CapabilityFlags.create(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    return CapabilityFlags.create(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                    return CapabilityFlags.create(4, 0, 0, 0)
            }
            // Reached for any image type without a handled branch. For example, "image/gif" on any
            // level, or "image/avif" on API 33, ends here with code 1.
            return CapabilityFlags.create(1, 0, 0, 0)
        }
        return CapabilityFlags.create(0, 0, 0, 0)
    }

    /**
     * Writes a header such as "package-fragment" plus the qualified name. In debug mode it also
     * appends " in " and the name of the containing declaration.
     */
    override fun visitPackageFragment(fragment: PackageFragmentDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRenderer
        renderer.renderPackageHeader(fragment.fqName, "package-fragment", builder)
        if (renderer.options.debugMode) {
            val builder1 = builder.append(" in ")
            renderer.renderName(fragment.containingDeclaration, builder1, false)
        }
        return Unit
    }

    /**
     * Builds one function's signature in declaration order, from prefix modifiers through name,
     * parameters and return type to the where clause. Both accessors and plain functions come
     * through here.
     */
    fun renderFunction(function: FunctionDescriptor, builder: StringBuilder) {
        val renderer = target as DescriptorRenderer
        val startFromName = renderer.startFromName
        val options = renderer.options
        // When startFromName is set, everything before the name is skipped, including the fun
        // keyword, type parameters and receiver.
        if (!startFromName) {
            // startFromDeclarationKeyword drops annotations and every modifier but still keeps
            // "fun", the type parameters and the receiver.
            if (!options.startFromDeclarationKeyword) {
                renderer.renderAnnotations(builder, function, null)
                renderer.renderContextReceivers(builder, function.contextReceiverParameters)
                renderer.renderVisibility(function.visibility, builder)
                renderer.renderModalityForCallable(builder, function)
                if (options.renderFunctionModifiers) {
                    renderer.renderMemberModifiers(function, builder)
                }
                renderer.renderOverride(builder, function)
                if (options.renderFunctionModifiers) {
                    // A modifier already carried by an overridden function is shown only when all modifiers are rendered.
                    val isOperator = function.isOperator &&
                        (function.overriddenDescriptors.none { (it as FunctionDescriptor).isOperator } ||
                            options.alwaysRenderModifiers)
                    val isInfix = function.isInfix &&
                        (function.overriddenDescriptors.none { (it as FunctionDescriptor).isInfix } ||
                            options.alwaysRenderModifiers)
                    // The modifier order is fixed as tailrec, suspend, inline, infix, operator, so
                    // output stays stable whatever order the descriptor flags were set in.
                    renderer.renderModifier(builder, function.isTailrec, "tailrec")
                    renderer.renderModifier(builder, function.isSuspend, "suspend")
                    renderer.renderModifier(builder, function.isInline, "inline")
                    renderer.renderModifier(builder, isInfix, "infix")
                    renderer.renderModifier(builder, isOperator, "operator")
                } else {
                    // With function modifiers turned off, suspend is still shown, because it
                    // changes how the function is called.
                    renderer.renderModifier(builder, function.isSuspend, "suspend")
                }
                renderer.renderMemberKind(builder, function)
                // In verbose mode, the two hidden-for-resolution flags are written as inline block
                // comments so they are visible in the output.
                if (renderer.verbose) {
                    if (function.isHiddenToOvercomeSignatureClash) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            renderer.renderTypeParameters(function.typeParameters, builder, true)
            renderer.renderReceiver(builder, function)
        }
        // The name, value parameters and receiver-after-name are rendered in every mode, including
        // startFromName.
        renderer.renderName(function, builder, true)
        renderer.renderValueParameters(function.valueParameters, function.hasSynthesizedParameterNames(), builder)
        renderer.renderReceiverAfterName(builder, function)
        val returnType = function.returnType
        // withoutReturnType suppresses the whole return type section, including the colon.
        if (!options.withoutReturnType) {
            // With renderUnitReturnType off, a Unit return type is omitted. For example, a
            // function returning Unit renders as "fun f()", while one returning Int gets ": Int".
            if (!options.renderUnitReturnType && returnType != null) {
                if (!KotlinBuiltIns.isOfClass(returnType, BuiltInNames.UNIT)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
                }
            } else {
                // Reached when Unit return types are rendered or when the return type is missing;
                // a missing type is written as ": [NULL]".
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        // Appended last so any where clause for multi-bound type parameters follows the return
        // type.
        renderer.renderWhereSuffix(builder, function.typeParameters)
    }

    /**
     * The renderer's accessor policy decides the output. Ordinal 0 writes modifiers, then "getter
     * for " or "setter for ", then the whole property. Ordinal 1 renders the accessor like any
     * function through renderFunction. Any other ordinal appends nothing.
     */
    fun renderAccessor(accessor: PropertyAccessorDescriptor, builder: StringBuilder, kind: String) {
        val renderer = target as DescriptorRenderer
        val options = renderer.options
        val ordinal = options.accessorRenderingPolicy.ordinal
        if (ordinal != 0) {
            if (ordinal == 1) {
                renderFunction(accessor, builder)
            }
        } else {
            renderer.renderMemberModifiers(accessor, builder)
            builder.append(kind + " for ")
            // The cast assumes every accessor reaching this branch is a
            // PropertyAccessorDescriptorImpl, which is where the owning property is stored.
            val property = (accessor as PropertyAccessorDescriptorImpl).correspondingProperty
            DescriptorRenderer.renderProperty(renderer, property, builder)
        }
    }

    /**
     * Same pattern as visitPackageFragment, but the header word is "package" and debug mode names
     * the module after " in context of ".
     */
    override fun visitPackageView(packageView: PackageViewDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRenderer
        renderer.renderPackageHeader(packageView.fqName, "package", builder)
        if (renderer.options.debugMode) {
            val builder1 = builder.append(" in context of ")
            renderer.renderName(packageView.module, builder1, false)
        }
        return Unit
    }

    /**
     * Once the period has a nonzero buffered position, finishing a transfer stops only the loader
     * wrapper that owns this loadable and sets the client state to 1. Before any data is buffered,
     * a finished transfer instead switches a non-TCP session to TCP.
     */
    override fun onTransferCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val dataLoadable = loadable as RtpDataLoadable
        val period = target as RtspPeriod
        if (period.bufferedPositionUs != 0L) {
            var i = 0
            while (true) {
                // The list is read again on each pass instead of being cached, and the loop stops
                // at the first wrapper whose loadable matches by equality.
                val loaderWrappers = period.loaderWrappers
                if (i >= loaderWrappers.size) {
                    break
                }
                val wrapper = loaderWrappers[i] as LoaderWrapper
                if (wrapper.loadInfo.loadable == dataLoadable) {
                    wrapper.cancelLoad()
                    break
                }
                i++
            }
            // Runs even when no wrapper matched, so the client state changes whenever the buffered
            // position is nonzero.
            period.client.state = 1
            return
        }
        // If TCP is already in use, nothing happens here.
        if (!period.usingTcp) {
            RtspPeriod.retryWithTcp(period)
        }
    }

    override fun visitFunction(function: FunctionDescriptor, data: Any?): Any {
        renderFunction(function, data as StringBuilder)
        return Unit
    }

    /**
     * Posting to the period's handler moves the follow-up work onto that handler's thread instead
     * of the thread that reported the ready session.
     */
    override fun onSessionReady() {
        val period = target as RtspPeriod
        period.handler.post(PeriodRunnable(period, 1))
    }

    /**
     * Forwards straight to the wrapped mediation callback; onInitializationFailed does the same
     * for failures.
     */
    override fun onInitializationSucceeded() {
        (target as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Each call builds a new FontLoadTask from the cache and spec held in the request arguments.
     */
    override fun create(): Any {
        val args = target as FontRequestArgs
        return FontLoadTask(args.cache as FontCache, args.spec as FontSpec)
    }

    /**
     * Kinds 24, 25 and 26 stand for the latest, recent and collection feeds, and any other kind is
     * treated as the search fragment. All four branches spend one credit if any remain, or else
     * fall back to a rewarded ad.
     */
    override fun onCreditSelected(index: Int) {
        when (kind) {
            24 -> {
                val fragment = target as LatestFragment
                // Any nonzero credit count is spent before details open. The toast reads the count
                // again after the decrement, so a balance of 3 shows "Your Total Credit (2)".
                if (fragment.db.getRewardCredit() != 0) {
                    fragment.db.decrementRewardCredit()
                    fragment.openDetails(index)
                    Toast.makeText(
                        fragment.requireActivity(),
                        "Your Total Credit (${fragment.db.getRewardCredit()})",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // With no credit left, a rewarded ad is shown. The RewardCallback tag (7, 8, 9
                    // or 10) tells the callback which feed sent the request, and index goes with
                    // it so details can open after the reward.
                    fragment.api.showRewardedAd(index, RewardCallback(this, 7))
                }
            }

            25 -> {
                val fragment = target as RecentFragment
                if (fragment.db.getRewardCredit() != 0) {
                    fragment.db.decrementRewardCredit()
                    fragment.openDetails(index)
                    Toast.makeText(
                        fragment.requireActivity(),
                        "Your Total Credit (${fragment.db.getRewardCredit()})",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    fragment.api.showRewardedAd(index, RewardCallback(this, 8))
                }
            }

            26 -> {
                val fragment = target as CollectionFragment
                if (fragment.db.getRewardCredit() != 0) {
                    fragment.db.decrementRewardCredit()
                    fragment.openDetails(index)
                    Toast.makeText(
                        fragment.requireActivity(),
                        "Your Total Credit (${fragment.db.getRewardCredit()})",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    fragment.api.showRewardedAd(index, RewardCallback(this, 9))
                }
            }

            else -> {
                val fragment = target as SearchFragment2
                if (fragment.db.getRewardCredit() != 0) {
                    fragment.db.decrementRewardCredit()
                    fragment.openDetails(index)
                    Toast.makeText(
                        fragment.requireActivity(),
                        "Your Total Credit (${fragment.db.getRewardCredit()})",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    fragment.api.showRewardedAd(index, RewardCallback(this, 10))
                }
            }
        }
    }

    /**
     * When a credit offer is declined, the matching fragment shows an interstitial ad for that
     * item instead; the kind-to-fragment mapping is the same as in onCreditSelected.
     */
    override fun onCreditRejected(index: Int) {
        when (kind) {
            24 -> (target as LatestFragment).api.showInterstitialAd(index, "")

            25 -> (target as RecentFragment).api.showInterstitialAd(index, "")

            26 -> (target as CollectionFragment).api.showInterstitialAd(index, "")

            else -> (target as SearchFragment2).api.showInterstitialAd(index, "")
        }
    }

    /**
     * Delegates to the shared default implementation and passes this adapter as the provider, so
     * any lookup it makes goes through get below.
     */
    override fun getOrThrow(templateId: String, json: JSONObject): JsonTemplate {
        return InterfaceDefaults.getOrThrow(this, templateId, json)
    }

    /**
     * Before the period is prepared, every error becomes the preparation error. After that, a bind
     * failure may be retried and any other error becomes a playback exception naming the track
     * URI.
     */
    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int,
    ): LoadErrorAction {
        val dataLoadable = loadable as RtpDataLoadable
        val period = target as RtspPeriod
        if (!period.prepared) {
            period.preparationError = error
        } else if (error.cause is BindException) {
            // The counter is compared before it is incremented, so bind failures are retried three
            // times, with counts 0, 1 and 2; the fourth failure, seeing 3, is not retried.
            if (period.portBindingRetryCount++ < 3) {
                return Loader.RETRY
            }
        } else {
            period.playbackException = SessionPlaybackException(dataLoadable.track.uri.toString(), error)
        }
        // Also reached after the third port retry, with no exception recorded, and after a
        // preparation error.
        return Loader.DONT_RETRY
    }

    /**
     * Returns the stored template for the id, or null when the store has no entry or holds null
     * for it.
     */
    override fun get(templateId: String): JsonTemplate? {
        @Suppress("UNCHECKED_CAST")
        val templates = (target as TemplateStore).templates as KeyedStore<String, Any?>
        val orDefault = templates.getOrDefault(templateId, null) as JsonTemplate?
        if (orDefault != null) {
            return orDefault
        }
        return null
    }

    override fun visitTypeParameter(typeParameter: TypeParameterDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        (target as DescriptorRenderer).renderTypeParameter(typeParameter, builder, true)
        return Unit
    }

    /**
     * Serves content URIs through the target ContentResolver. The asset overload below does not
     * use target at all.
     */
    override fun buildFetcher(uri: Uri): DataFetcher {
        return LocalUriFetcher(target as ContentResolver, uri, 1)
    }

    override fun onItemSelected(item: Tab) {}

    /**
     * Copies the whole input stream into the file through a 64 KiB buffer borrowed from the target
     * array pool. It returns true only when every read and write and the first close succeed; an
     * IOException is logged at debug level and yields false.
     */
    override fun encode(data: Any, file: File, options: EncodingOptions): Boolean {
        val stream = data as InputStream
        val pool = target as ArrayPool
        // The buffer comes from the shared pool and must go back to it, which the finally block
        // does on every path, including failures.
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside the try makes a failed flush count as a failure. The close in finally
            // still runs, and any error from that second close is ignored.
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            pool.put(buffer)
        }
        return success
    }

    /**
     * The AdError is turned into a string because the wrapped callback takes a message string
     * rather than an error object.
     */
    override fun onInitializationFailed(error: AdError) {
        (target as InitializationCompleteCallback).onInitializationFailed(error.toString())
    }

    /**
     * Handles the server reply to a sign-in. The progress dialog is dismissed first on every path.
     * Status "1" means the server accepted the request, and any other status shows the
     * not-connected error.
     */
    override fun onSignInResult(
        status: String?,
        rememberMe: String?,
        info: String?,
        emailAddress: String?,
        password: String?,
        subId1: String?,
        location: String?,
        subId3: String?,
    ) {
        val activity = target as SignInActivity
        activity.progressDialog.dismiss()
        if (status == "1") {
            // Login details are saved only when rememberMe is "1". Under status "1" any other
            // value just shows the server's info message, with no saving and no navigation.
            if (rememberMe == "1") {
                activity.sharedPref.setLoginDetails(
                    emailAddress, password, location, activity.editEmail.text.toString(), subId1, subId3, "",
                    activity.checkBox.isChecked, activity.editPassword.text.toString(), "Normal"
                )
                // Each flag is written through its own editor and applied separately, setting
                // firstopen to false and islogged and autologin to true.
                val firstOpenEditor = activity.sharedPref.editor
                firstOpenEditor.putBoolean("firstopen", false)
                firstOpenEditor.apply()
                val loggedEditor = activity.sharedPref.editor
                loggedEditor.putBoolean("islogged", true)
                loggedEditor.apply()
                val autoLoginEditor = activity.sharedPref.editor
                autoLoginEditor.putBoolean("autologin", true)
                autoLoginEditor.apply()
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show()
                // A sign-in started from inside the app closes this activity to return to the
                // caller; from anywhere else it opens the main activity.
                if (activity.from == "app") {
                    activity.finish()
                } else {
                    activity.openMainActivity()
                }
            } else {
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show()
            }
        } else {
            AppUtils.showError(activity, activity.getString(R.string.err_server_not_connected))
        }
    }

    /**
     * Keeps the ViewPager in step with the tab bar by moving it to the selected tab's position.
     */
    override fun onPageSelected(item: Tab) {
        val position = item.position
        (target as ViewPager).setCurrentItem(position)
    }

    /**
     * Kind 0 shows the sign-in progress dialog. Every other kind treats target as a report
     * fragment and hides its content and empty views while showing the progress view.
     */
    override fun onStart() {
        when (kind) {
            0 -> (target as SignInActivity).progressDialog.show()

            else -> {
                val fragment = target as ReportFragment
                fragment.contentView.setVisibility(View.GONE)
                fragment.emptyView.setVisibility(View.GONE)
                fragment.progressView.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * A receiver is rendered by its name alone, with no type.
     */
    override fun visitReceiverParameter(receiver: ReceiverParameterDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        builder.append(receiver.name)
        return Unit
    }

    /**
     * Renders a class-like declaration in this order: prefix modifiers and keyword, then the name,
     * type parameters, an optional primary constructor, supertypes and the where clause. Enum
     * entries skip visibility and everything after the name.
     */
    override fun visitClass(klass: ClassDescriptorBase, data: Any?): Any {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRenderer
        // Kinds and modalities arrive as plain int codes.
        val isEnumEntry = klass.kind == 4
        // startFromName skips the whole prefix, including the keyword, so the companion branch
        // below writes "companion object" itself in that mode.
        if (!renderer.startFromName) {
            renderer.renderAnnotations(builder, klass, null)
            renderer.renderContextReceivers(builder, klass.contextReceivers)
            if (!isEnumEntry) {
                renderer.renderVisibility(klass.visibility, builder)
            }
            // Modality is left out in two code pairs, kind 2 with modality 4 and singleton kinds
            // with modality 1; in every other case it is rendered against the implicit modality
            // for this class.
            if ((klass.kind != 2 || klass.modality != 4) &&
                (!InterfaceDefaults.isSingleton(klass.kind) || klass.modality != 1)
            ) {
                val modality = klass.modality
                renderer.renderModality(modality, DescriptorRenderer.implicitModality(klass), builder)
            }
            renderer.renderMemberModifiers(klass, builder)
            // Each class modifier appears only if the renderer's modifier set allows it and the
            // class has the flag, so both must be true.
            renderer.renderModifier(builder, renderer.modifiers.contains(DescriptorModifier.INNER) && klass.isInner, "inner")
            renderer.renderModifier(builder, renderer.modifiers.contains(DescriptorModifier.DATA) && klass.isData, "data")
            renderer.renderModifier(builder, renderer.modifiers.contains(DescriptorModifier.INLINE) && klass.isInline, "inline")
            renderer.renderModifier(builder, renderer.modifiers.contains(DescriptorModifier.VALUE) && klass.isValue, "value")
            renderer.renderModifier(builder, renderer.modifiers.contains(DescriptorModifier.FUN) && klass.isFun, "fun")
            // A companion object always gets "companion object" whatever its kind. Other classes
            // map the ordinal of their kind to a keyword, and any ordinal outside 0 to 5 throws.
            val keyword: String = if (klass.isCompanionObject) {
                "companion object"
            } else {
                when (EnumOrdinals.ordinal(klass.kind)) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw androidx.fragment.app.z_2(7)
                }
            }
            builder.append(renderer.renderKeyword(keyword))
        }
        val isCompanion = DescriptorUtils.isCompanionObject(klass)
        val options = renderer.options
        if (!isCompanion) {
            if (!renderer.startFromName) {
                DescriptorRenderer.renderSpaceIfNeeded(builder)
            }
            renderer.renderName(klass, builder, true)
        } else {
            // With renderCompanionObjectName on, the companion is described by its owner, as in
            // "of Outer". The containing declaration can be null, and then that part is dropped.
            if (options.renderCompanionObjectName) {
                if (renderer.startFromName) {
                    builder.append("companion object")
                }
                DescriptorRenderer.renderSpaceIfNeeded(builder)
                val containingDeclaration = klass.containingDeclaration
                if (containingDeclaration != null) {
                    builder.append("of ")
                    val name = containingDeclaration.name
                    builder.append(renderer.renderIdentifier(name, false))
                }
            }
            // The companion's own name is written only in verbose mode or when it differs from the
            // default companion name, so a default-named companion in non-verbose mode shows no
            // name.
            if (renderer.verbose || klass.name != SpecialNames.DEFAULT_NAME_FOR_COMPANION_OBJECT) {
                if (!renderer.startFromName) {
                    DescriptorRenderer.renderSpaceIfNeeded(builder)
                }
                val name = klass.name
                builder.append(renderer.renderIdentifier(name, true))
            }
        }
        if (!isEnumEntry) {
            val typeParameters = klass.declaredTypeParameters
            renderer.renderTypeParameters(typeParameters, builder, false)
            renderer.renderCapturedTypeParameters(klass, builder)
            // Singletons never show a primary constructor. Other classes show one only when the
            // option is on and a constructor exists, as " constructor(...)" with its annotations
            // and visibility.
            if (!InterfaceDefaults.isSingleton(klass.kind)) {
                if (options.renderPrimaryConstructor) {
                    val primaryConstructor = klass.primaryConstructor
                    if (primaryConstructor != null) {
                        builder.append(" ")
                        renderer.renderAnnotations(builder, primaryConstructor, null)
                        val constructorImpl = primaryConstructor as FunctionDescriptorImpl
                        renderer.renderVisibility(constructorImpl.visibility, builder)
                        builder.append(renderer.renderKeyword("constructor"))
                        renderer.renderValueParameters(
                            constructorImpl.valueParameters,
                            primaryConstructor.hasSynthesizedParameterNames(),
                            builder
                        )
                    }
                }
            }
            // Supertypes are skipped for the Nothing type. A class whose only supertype is Any or
            // Any? also gets no suffix, so "class Foo : Any" renders as "class Foo" while two
            // supertypes render as ": Bar, Baz".
            if (!options.withoutSuperTypes && !KotlinBuiltIns.isNothing(klass.defaultType)) {
                val supertypes = klass.typeConstructor.supertypes
                if (!supertypes.isEmpty() &&
                    (supertypes.size != 1 || !KotlinBuiltIns.isAnyOrNullableAny(supertypes.iterator().next() as KotlinType))
                ) {
                    DescriptorRenderer.renderSpaceIfNeeded(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ") { renderer.renderType(it as KotlinType) }
                }
            }
            renderer.renderWhereSuffix(builder, typeParameters)
        }
        return Unit
    }

    /**
     * Asset paths are served by a fresh AssetPathFetcher for each request.
     */
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher {
        return AssetPathFetcher(manager, path, 1)
    }

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    override fun visitPropertySetter(setter: PropertySetterDescriptorImpl, data: Any?): Any {
        renderAccessor(setter, data as StringBuilder, "setter")
        return Unit
    }

    /**
     * Kind 18 builds an AssetUriLoader over the target AssetManager. Every other kind builds a
     * plain UriLoader. Both use this adapter as their fetcher factory.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader {
        return when (kind) {
            18 -> AssetUriLoader(0, target as AssetManager, this)
            else -> UriLoader(this)
        }
    }

    /**
     * Runs after a task that yields the recaptcha client. On success it runs the target action on
     * that client, and on failure it either swallows config errors or passes the failure on.
     */
    override fun then(task: Task<Any?>): Any {
        if (task.isSuccessful) {
            return (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
        }
        // A failed task must carry an exception; a missing one makes checkNotNull throw here.
        val exception = Preconditions.checkNotNull(task.exception)
        if (exception is RecaptchaConfigException) {
            if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.message)
            }
            // A config-fetch failure is logged at info level and turned into a successful task
            // holding an empty result string, so callers carry on without recaptcha.
            return Tasks.forResult("")
        }
        // Every other failure is passed on unchanged as a failed task.
        return Tasks.forException<Any?>(exception)
    }

    /**
     * Only kind 9 has a custom description, built from the target component's short flattened
     * name; all other kinds use the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> "ProviderMetadata{ componentName=" + (target as ComponentName).flattenToShortString() + " }"
            else -> super.toString()
        }
    }

    /**
     * Renders a constructor. Whether the visibility and the constructor keyword appear depends on
     * options and on whether the constructor is primary, and a secondary constructor can also get
     * a delegation suffix.
     */
    override fun visitConstructor(constructor: ClassConstructorDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRenderer
        renderer.renderAnnotations(builder, constructor, null)
        val options = renderer.options
        // Visibility is rendered when default visibility is requested or when the constructed
        // class's modality is not 2. In the code-2 case it is omitted unless requested.
        val visibilityRendered = if (options.renderDefaultVisibility || constructor.constructedClass.modality != 2) {
            renderer.renderVisibility(constructor.visibility, builder)
        } else {
            false
        }
        renderer.renderMemberKind(builder, constructor)
        val renderConstructorKeyword = options.renderConstructorKeyword
        val isPrimary = constructor.isPrimary
        // The keyword is needed whenever the option asks for it, the constructor is secondary, or
        // a visibility was written, since a visibility modifier cannot stand without it.
        val keywordRendered = renderConstructorKeyword || !isPrimary || visibilityRendered
        if (keywordRendered) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val classDescriptor = constructor.containingDeclaration
        // In secondaryConstructorsAsPrimary mode, the class name and the constructor's type
        // parameters follow the keyword, as they would in a class header.
        if (options.secondaryConstructorsAsPrimary) {
            if (keywordRendered) {
                builder.append(" ")
            }
            renderer.renderName(classDescriptor, builder, true)
            renderer.renderTypeParameters(constructor.typeParameters, builder, false)
        }
        renderer.renderValueParameters(constructor.valueParameters, constructor.hasSynthesizedParameterNames(), builder)
        // The delegation suffix lists one empty slot for each primary constructor parameter that
        // has no default and is not vararg. For example, two such parameters give " : this(, )",
        // and none gives no suffix.
        if (options.renderConstructorDelegation && !isPrimary) {
            val primaryConstructor = classDescriptor.primaryConstructor
            if (primaryConstructor != null) {
                val parameters = (primaryConstructor as FunctionDescriptorImpl).valueParameters
                val parametersWithoutDefault = ArrayList<Any?>()
                for (parameter in parameters) {
                    val valueParameter = parameter as ValueParameterDescriptorImpl
                    if (!valueParameter.declaresDefaultValue() && valueParameter.varargElementType == null) {
                        parametersWithoutDefault.add(parameter)
                    }
                }
                if (!parametersWithoutDefault.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(parametersWithoutDefault.joinToString(", ", "(", ")") { "" })
                }
            }
        }
        // The where clause is added only in the same mode that added the type parameters above.
        if (options.secondaryConstructorsAsPrimary) {
            renderer.renderWhereSuffix(builder, constructor.typeParameters)
        }
        return Unit
    }

    /**
     * Delegates to the renderer, passing true for both flags.
     */
    override fun visitValueParameter(parameter: ValueParameterDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        (target as DescriptorRenderer).renderValueParameter(parameter, true, builder, true)
        return Unit
    }

    /**
     * Property output comes entirely from the renderer's shared property routine, which accessor
     * rendering under policy 0 also uses.
     */
    override fun visitProperty(property: PropertyDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        DescriptorRenderer.renderProperty(target as DescriptorRenderer, property, builder)
        return Unit
    }

    /**
     * A module is shown only by its name.
     */
    override fun visitModule(module: ModuleDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        (target as DescriptorRenderer).renderName(module, builder, true)
        return Unit
    }

    /**
     * Dismisses a view that the swipe behavior allows by sliding it one full width sideways and
     * making it fully transparent; it returns false and leaves the view untouched otherwise.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss = behavior.canSwipeDismissView(view)
        var isRtl = false
        if (canDismiss) {
            // Layout direction 1 is right-to-left.
            if (view.layoutDirection == 1) {
                isRtl = true
            }
            // Reads the behavior's private swipe direction by reflection, so the slide matches the
            // direction the behavior is set up for.
            val direction = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").apply { isAccessible = true }.getInt(behavior)
            // The view moves left when direction 0 meets a right-to-left layout or direction 1
            // meets a left-to-right one, and right in every other case. For example, a 300 px view
            // with direction 0 in a left-to-right layout shifts by +300.
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    fun findFocus(focusType: Int): NodeInfo? {
        return null
    }
}
