/*
 * Implements many unrelated callback and helper roles in one class: the constructor used fixes
 * kind and fills primary and secondary with that role's state, and each method casts those two
 * fields to the types its role expects. The roles include an HTTP/2 frame logger, a linked task
 * queue with a blocking take, a work-token registry locked on a shared object, an attribute
 * builder, a serializer cache, annotation loading from proto extensions, billing event logging,
 * reactive observer forwarding, a sign-in result handler and a caption track creator. A method
 * called on an instance built for another role fails on its first cast. The companion object
 * builds pager indicator styles from expression models.
 */
@file:Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")

package app.shared

import adapters.LiveAdapter
import android.app.Application
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.u0_2
import androidx.fragment.app.z_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as a2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference
import asserts.Guard
import authsupport.AuthError
import baseprotocol.BaseExtensionProtocol
import bytes.DataBuffer
import bytes.ImmutableBytes
import callbacks.LoginListener
import captcha.CaptchaState
import checks.ArgChecks
import com.android.billingclient.api.BillingLogger
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzac
import com.google.android.gms.internal.firebase_auth_api.zzafn
import com.google.android.gms.internal.firebase_auth_api.zzah
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjh
import com.google.android.gms.internal.play_billing.zzjl
import com.google.android.gms.internal.play_billing.zzkc
import com.google.android.gms.internal.play_billing.zzkm
import com.google.android.gms.internal.play_billing.zzks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaException
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.FirebaseAuth
import com.webizzy.shqipflixtv.R
import datasource.DataSourceStream
import delegates.MutableDelegate
import descriptors.ModuleInfo
import deserialization.AnnotationLoader
import deserialization.ClassOwner
import deserialization.ProtoOwner
import destinations.CctTarget
import dialogactions.DialogAction
import disposables.ResourceHandle
import divmodel.CircleShapeModel
import divmodel.DefaultPlacementModel
import divmodel.DefaultPlacementSpec
import divmodel.IndicatorAnimation
import divmodel.IndicatorModel
import divmodel.LayoutData
import divmodel.PlacementModel
import divmodel.RoundedRectModel
import divmodel.RoundedShapeModel
import divmodel.SizeUnit
import divmodel.StretchPlacementModel
import emoji.EditTextWatcher
import emoji.WatcherEditableFactory
import encodings.PayloadEncoding
import enums.EnumNames
import expressions.Expr
import expressions.ExprResolver
import extraction.OutputRegistry
import extraction.TrackSink
import firebaseapps.AppInstance
import functions.Mapper
import formats.FormatSupport
import frames.FrameError
import frames.TrackIds
import handles.HandleSlots
import headerbuild.HeaderBuilder
import headers.HeaderList
import holders.TagWithData
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import indicators.PagerIndicatorView
import indicatorstyle.CircleShape
import indicatorstyle.CircleSize
import indicatorstyle.DefaultPlacement
import indicatorstyle.IndicatorParams
import indicatorstyle.ItemPlacement
import indicatorstyle.RoundedRectShape
import indicatorstyle.StretchPlacement
import java.io.IOException
import java.util.EnumMap
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger
import listutils.EmptyListHolder
import listutils.ListOps
import listutils.SizeOps
import liveui.PlayRequestListener
import liveui.RewardCallback
import manifests.FilterableManifest
import mediaformat.FormatBuilder
import mediaformat.MimeTypeUtil
import names.SimpleName
import nemosofts.online.live.activity.SignInActivity
import observers.CompletionObserver
import parsing.ManifestParser
import protobuf.AnnotationProto
import protobuf.AnnotationValue
import protobuf.ConstructorProto
import protobuf.EnumEntryProto
import protobuf.FunctionProto
import protobuf.PropertyProto
import protobuf.TypeParameterProto
import protobuf.TypeProto
import protobuf.ValueParameterProto
import protocol.ExtensionProtocol
import protoext.ProtoExt
import protomessages.ProtoMessage
import queueing.QueuedTask
import reactive.MaybeResultObserver
import reactive.SingleResultObserver
import reflection.ClassMapping
import reflection.ClassRef
import reflection.PropertyRef
import resolvers.StringResolver
import rest.ApiCallback
import rest.ApiResponse
import rest.Fatals
import rest.HttpServiceCall
import rpc.AttrKey
import rpc.Attrs
import rpc.ChannelStateInfo
import rpc.StateListener
import serial.Serializer
import serialcache.SerializerCache
import serialcache.SerializerEntry
import settings.FrameSettings
import shapes.IndicatorShape
import signatures.MemberKey
import slots.AtomicSlot
import storage.LockingStore
import strings.TextJoin
import subchannels.SubchannelState
import tags.DataTag
import transformers.LogTransformer
import transport.ClientTransport
import transport.SettingKey
import transportruntime.RuntimeHost
import types.TypeRef
import uihelpers.AlertHelper
import uihelpers.ErrorHelper
import unboxed.Ordinals
import urls.HttpUrlRef
import visitors.MethodVisitor
import worktokens.WorkToken

/**
 * Shared handler whose role is selected by [kind]; [primary] and [secondary] hold the state of that role.
 */
class MultiRoleHandler : SingleResultObserver, LoginListener, BillingLogger, MaybeResultObserver, AnnotationLoader,
    HttpCallback, SerializerCache, CompletionObserver, Continuation<Any?, Any?>, StateListener, MutableDelegate,
    PlayRequestListener, ManifestParser {

    /**
     * Fixed at construction. Only onSubscribe, onError, onSuccess and toString branch on it; every
     * other method assumes the instance was built with the matching constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Changed after construction by poll, enqueue, snapshot, updateTag and setValue. In the
     * work-token role it is only a lock object and is never replaced.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the second half of the role's state: a queue tail, a pending attribute map, a token
     * map, a listener list, a logging level or a delegate target.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Generic form used by roles whose two state objects are built by the caller, such as the HTTP
     * callback (ApiCallback plus HttpServiceCall) or the subchannel listener.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves primary and secondary null. This suits the task queue, which starts empty with no
     * head and no tail. The flag is ignored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Same as the generic constructor but with the arguments in a different order. The flag is
     * ignored.
     */
    constructor(secondary: Any?, flag: Boolean, primary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Billing logger role (kind 6). Client info goes into primary, and every event sent by the
     * logBilling methods is stamped with it.
     */
    constructor(context: Context, clientInfo: zzkc) {
        kind = 6
        // The u0_2 holder is built first, so secondary is set even when the transport lookup below
        // throws.
        val billingLogger = u0_2(6, false)
        try {
            RuntimeHost.init(context)
            // Initializes the transport runtime and gets a transport named "PLAY_BILLING_LIBRARY"
            // that encodes payloads as proto.
            billingLogger.d = RuntimeHost.get().factoryFor(CctTarget.DEFAULT)
                .getTransport("PLAY_BILLING_LIBRARY", PayloadEncoding("proto"), LogTransformer(12))
        } catch (e: Throwable) {
            // Any throwable only sets the c flag on the holder, so construction never fails
            // because of the transport.
            billingLogger.c = true
        }
        secondary = billingLogger
        primary = clientInfo
    }

    /**
     * Records the owner together with the thread that ran the constructor.
     */
    constructor(owner: Any?) {
        kind = 14
        primary = owner
        secondary = Thread.currentThread()
    }

    /**
     * Preference store role (kind 0). readLongValue and insertRecord both use the database in
     * primary, and insertRecord also uses the inserter in secondary.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = PreferenceInserter(database, 1)
    }

    /**
     * Request role (kind 20). Keeps the builder's URL and an immutable HeaderList made from its
     * header builder. toString prints only the URL.
     */
    constructor(builder: RequestBuilder) {
        kind = 20
        primary = builder.url as HttpUrlRef
        secondary = HeaderList(builder.headers as HeaderBuilder)
    }

    /**
     * Annotation loader role (kind 10). Every load method reads proto extensions through the
     * protocol in primary and turns them into annotations with the reader in secondary.
     */
    constructor(module: ModuleInfo, notFoundClasses: MissingClasses, protocol: ExtensionProtocol) {
        kind = 10
        primary = protocol
        secondary = AnnotationReader(module, notFoundClasses)
    }

    /**
     * Picks the initial state from kind. Kinds 4, 7 and 11 have their own layouts, and every other
     * kind gets a fresh lock object plus an empty token map, which the work-token methods rely on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                // Starts from the INVALID tag with no data, so the first real tag passed to
                // updateTag always differs and reaches the listeners.
                primary = TagWithData(DataTag.INVALID, null)
                secondary = ArrayList<Any?>()
            }
            7 -> {
                primary = HashMap<Any?, Any?>()
                secondary = null
            }
            11 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                // A private lock object: removeEntry, removeByWorkSpecId, getOrCreate and
                // containsEntry all synchronize on it before touching the map in secondary.
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Frame logger role (kind 16). Each log method is gated by isLoggingEnabled, which compares
     * this level with the logger named after ClientTransport.
     */
    constructor(level: Level) {
        kind = 16
        val logger = Logger.getLogger(ClientTransport::class.java.name)
        // The level is checked and stored before the logger, so a null level fails before a logger
        // is kept.
        ArgChecks.checkNotNull(level, "level")
        secondary = level
        ArgChecks.checkNotNull(logger, "logger")
        primary = logger
    }

    /**
     * Caption track role (kind 22). Makes one empty output slot per format, and createTracks fills
     * the slots in the same index order.
     */
    constructor(formats: List<*>) {
        kind = 22
        primary = formats
        secondary = arrayOfNulls<TrackSink>(formats.size)
    }

    /**
     * Keeps the widget and the first map. The second map is not stored.
     */
    constructor(widget: androidx.appcompat.widget.x_2, first: HashMap<*, *>, second: HashMap<*, *>) {
        kind = 18
        primary = widget
        secondary = first
    }

    /**
     * Nullability role (kind 5). Wraps a lookup in a store that memoizes its results, so each
     * state is computed once and then reused.
     */
    constructor(states: Map<*, *>) {
        kind = 5
        primary = states
        secondary = LockingStore("Java nullability annotation states").memoize(androidx.work.NullabilityStateLookup(this, 6))
    }

    /**
     * With kind 26 this acts as a property delegate: primary holds the current value, starting at
     * 0, and secondary holds the optional transform used by setValue. Any other kind acts as a
     * serializer cache: primary is the factory and secondary is a concurrent cache keyed by Java
     * class.
     */
    constructor(kind: Int, mapper: Mapper?) {
        this.kind = kind
        when (kind) {
            26 -> {
                primary = 0
                secondary = mapper
            }
            else -> {
                primary = mapper
                secondary = ConcurrentHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Attribute builder role (kind 13). secondary stays null until putEntry records its first
     * override.
     */
    constructor(attributes: Attrs) {
        kind = 13
        primary = attributes
    }

    /**
     * Installs the text watcher and then replaces the field's editable factory with the
     * process-wide shared one, so editables created from then on come from that factory.
     */
    constructor(editText: EditText) {
        kind = 21
        primary = editText
        val watcher = EditTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking: the unlocked check skips the lock once the factory exists, and
        // the check inside the lock keeps two threads from both creating it.
        if (WatcherEditableFactory.instance == null) {
            val lock = WatcherEditableFactory.lock
            synchronized(lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // Looks up the hidden DynamicLayout change-watcher class through
                        // reflection, without initializing it, and stores it for the factory to
                        // use.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    // Published only after the class lookup has been tried, so other threads never
                    // see a half-set-up factory.
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    companion object {
        @JvmStatic
        fun withScale(shape: IndicatorShape?, scale: Float, color: Int?): IndicatorShape {
            if (shape is RoundedRectShape) {
                val resolvedColor = color ?: shape.color
                val size = shape.size
                return androidx.media3.session.legacy.d_2.E(
                    resolvedColor, size.width, size.height, size.cornerRadius, scale, shape.strokeWidth, shape.strokeColor
                )
            }
            if (shape !is CircleShape) {
                throw z_2(7)
            }
            val resolvedColor = color ?: shape.color
            val radius = shape.size.radius
            return CircleShape(resolvedColor, CircleSize(radius * scale))
        }

        @JvmStatic
        fun resolveSize(
            model: RoundedRectModel,
            metrics: DisplayMetrics,
            resolver: ExprResolver,
            defaultColor: Expr,
            scale: Float
        ): RoundedRectShape {
            // The unit falls back to DP when the model has no stroke, or has a stroke with no
            // unit.
            val unit = (model.stroke?.unit?.evaluate(resolver) as SizeUnit?) ?: SizeUnit.DP
            val stroke = model.stroke
            val widthExpr = stroke?.width
            val strokeWidth: Int?
            if (widthExpr != null) {
                val strokeSize: Number = (widthExpr.evaluate(resolver) as Number).toDouble()
                // maps the size unit to the TypedValue complex unit
                val complexUnit = when (unit.ordinal) {
                    // The numbers are TypedValue complex units: ordinal 0 becomes DIP (1), 1
                    // becomes SP (2) and 2 becomes PX (0). For example, a width of 2 in DIP at
                    // density 2.0 gives 4.0, which rounds to 4 pixels.
                    0 -> 1
                    1 -> 2
                    2 -> 0
                    else -> throw z_2(7)
                }
                // The stroke width is rounded to whole pixels here and then turned back into a
                // float, so the shape never gets a fractional stroke.
                strokeWidth = Rounding.roundToInt(TypedValue.applyDimension(complexUnit, strokeSize.toFloat(), metrics))
            } else {
                strokeWidth = null
            }
            val colorExpr = model.backgroundColor
            val color = ((colorExpr ?: defaultColor).evaluate(resolver) as Number).toInt()
            val itemWidth = androidx.media3.session.legacy.d_2.K0(model.itemWidth, metrics, resolver)
            val itemHeight = androidx.media3.session.legacy.d_2.K0(model.itemHeight, metrics, resolver)
            val cornerRadius = androidx.media3.session.legacy.d_2.K0(model.cornerRadius, metrics, resolver)
            val strokeWidthValue: Float? = if (strokeWidth != null) strokeWidth.toFloat() else null
            var strokeColor: Int? = null
            if (stroke != null) {
                val strokeColorExpr = stroke.color
                if (strokeColorExpr != null) {
                    // The stroke color stays null when the model has no stroke or the stroke has
                    // no color.
                    strokeColor = strokeColorExpr.evaluate(resolver) as Int?
                }
            }
            return androidx.media3.session.legacy.d_2.E(
                color, itemWidth, itemHeight, cornerRadius, scale, strokeWidthValue, strokeColor
            )
        }

        @JvmStatic
        fun previewBytes(buffer: DataBuffer): String {
            val size = buffer.size
            if (size <= 64L) {
                return buffer.readAll().hex()
            }
            return buffer.readBytes(Math.min(size, 64L).toInt()).hex() + "..."
        }

        @JvmStatic
        fun applySliderStyle(view: PagerIndicatorView, resolver: ExprResolver, model: IndicatorModel) {
            val displayMetrics = view.resources.displayMetrics
            // activeScale and minimumScale relate the active and minimum item sizes to the
            // inactive size. They are used as multipliers and also inverted to recover the
            // inactive size.
            val activeScale = (model.activeItemSize.evaluate(resolver) as Number).toDouble().toFloat()
            val minimumScale = (model.minimumItemSize.evaluate(resolver) as Number).toDouble().toFloat()
            var animation = 1
            val inactiveColor = model.inactiveItemColor
            val activeShape = model.activeShape
            val inactiveShape = model.inactiveShape
            val minimumShape = model.inactiveMinimumShape
            var inactive: IndicatorShape?
            if (inactiveShape != null) {
                // The inactive shape comes from the first model that exists. An explicit inactive
                // shape is used at full size, and an active shape is divided by activeScale; for
                // example, a 20-pixel active item with activeScale 2 gives a 10-pixel inactive
                // item.
                inactive = resolveSize(inactiveShape, displayMetrics, resolver, inactiveColor, 1.0f)
            } else if (activeShape != null) {
                inactive = resolveSize(activeShape, displayMetrics, resolver, inactiveColor, 1 / activeScale)
            } else {
                // The next fallbacks are the minimum shape scaled by 1 / minimumScale, then the
                // generic shape at its own size, both in the inactive color.
                inactive = if (minimumShape != null) {
                    resolveSize(minimumShape, displayMetrics, resolver, inactiveColor, 1 / minimumScale)
                } else {
                    null
                }
                if (inactive == null) {
                    // The last fallback is the generic shape, which must be a rounded-rect or
                    // circle model. Anything else throws z_2(7).
                    val shape = model.shape
                    if (shape is RoundedShapeModel) {
                        inactive = resolveSize(shape.shape, displayMetrics, resolver, inactiveColor, 1.0f)
                    } else {
                        if (shape !is CircleShapeModel) {
                            throw z_2(7)
                        }
                        val radius = androidx.media3.session.legacy.d_2.K0(shape.circle.radius, displayMetrics, resolver)
                        val color = (inactiveColor.evaluate(resolver) as Number).toInt()
                        val size = CircleSize(radius * 1.0f)
                        inactive = CircleShape(color, size)
                    }
                }
            }
            val activeColor = model.activeItemColor
            val active: IndicatorShape = if (activeShape != null) {
                resolveSize(activeShape, displayMetrics, resolver, activeColor, 1.0f)
            } else {
                // With no explicit active shape, the inactive shape is enlarged by activeScale and
                // recolored with the active color.
                withScale(inactive, activeScale, activeColor.evaluate(resolver) as Int?)
            }
            val minimum: IndicatorShape = if (minimumShape != null) {
                resolveSize(minimumShape, displayMetrics, resolver, inactiveColor, 1.0f)
            } else {
                // Passing null as the color keeps the inactive color on the minimum shape.
                withScale(inactive, minimumScale, null)
            }
            // The animation code starts at 1 and becomes 2 for WORM or 3 for SLIDER. Any other
            // animation value keeps 1.
            val animationType = model.animation.evaluate(resolver) as IndicatorAnimation
            if (animationType == IndicatorAnimation.WORM) {
                animation = 2
            } else if (animationType == IndicatorAnimation.SLIDER) {
                animation = 3
            }
            var placement: PlacementModel? = model.itemsPlacement
            if (placement == null) {
                // With no placement in the model, a default placement is built from
                // spaceBetweenCenters.
                val spec = DefaultPlacementSpec(model.spaceBetweenCenters)
                placement = DefaultPlacementModel(spec)
            }
            val itemsPlacement: ItemPlacement
            if (placement is DefaultPlacementModel) {
                val spec = placement.spec
                val spacing = androidx.media3.session.legacy.d_2.I0(spec.spaceBetweenCenters, displayMetrics, resolver)
                itemsPlacement = DefaultPlacement(spacing)
            } else {
                if (placement !is StretchPlacementModel) {
                    throw z_2(7)
                }
                val spec = placement.spec
                val spacing = androidx.media3.session.legacy.d_2.I0(spec.itemSpacing, displayMetrics, resolver)
                val longValue = (spec.maxVisibleItems.evaluate(resolver) as Number).toLong()
                // clamps the item count to the int range
                val high = longValue shr 31
                val maxVisible = if (high != 0L && high != -1L) {
                    if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    longValue.toInt()
                }
                itemsPlacement = StretchPlacement(spacing, maxVisible)
            }
            view.setStyle(IndicatorParams(animation, active, inactive, minimum, itemsPlacement))
        }
    }

    /**
     * Logs a DATA frame with its stream id, end-of-stream flag, length and a byte preview. The
     * string is built only when the level is enabled.
     */
    fun logData(direction: Int, streamId: Int, buffer: DataBuffer, length: Int, endStream: Boolean) {
        if (isLoggingEnabled()) {
            val message = EnumNames.directionName(direction) + " DATA: streamId=" + streamId + " endStream=" +
                endStream + " length=" + length + " bytes=" + previewBytes(buffer)
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * Copies the debug data into a new buffer, because previewBytes reads from a DataBuffer.
     */
    fun logGoAway(direction: Int, lastStreamId: Int, errorCode: FrameError?, data: ImmutableBytes) {
        if (isLoggingEnabled()) {
            val directionName = EnumNames.directionName(direction)
            val code = errorCode.toString()
            val length = data.length()
            val buffer = DataBuffer()
            buffer.write(data)
            val message = directionName + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + code +
                " length=" + length + " bytes=" + previewBytes(buffer)
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * Logs a PING frame. The message always says ack=false and prints the payload as a number.
     */
    fun logPing(direction: Int, payload: Long) {
        if (isLoggingEnabled()) {
            val message = EnumNames.directionName(direction) + " PING: ack=false bytes=" + payload
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * Logs a RST_STREAM frame with its stream id and error code.
     */
    fun logRstStream(direction: Int, streamId: Int, errorCode: FrameError?) {
        if (isLoggingEnabled()) {
            val message = EnumNames.directionName(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * Only settings whose isSet bit is on are shown. The EnumMap prints them in SettingKey
     * declaration order whatever order they were set in.
     */
    fun logSettings(direction: Int, settings: FrameSettings) {
        if (isLoggingEnabled()) {
            val builder = StringBuilder().append(EnumNames.directionName(direction)).append(" SETTINGS: ack=false settings=")
            val map = EnumMap<SettingKey, Int>(SettingKey::class.java)
            for (key in SettingKey.values()) {
                if (settings.isSet(key.index)) {
                    map[key] = (settings.values as IntArray)[key.index]
                }
            }
            val message = builder.append(map.toString()).toString()
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * Logs a WINDOW_UPDATE frame with its stream id and window size increment.
     */
    fun logWindowUpdate(direction: Int, streamId: Int, increment: Long) {
        if (isLoggingEnabled()) {
            val message = EnumNames.directionName(direction) + " WINDOW_UPDATE: streamId=" + streamId +
                " windowSizeIncrement=" + increment
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * Removes and returns the head of the linked task queue, where primary is the head and
     * secondary is the tail. When the last task is removed the tail is cleared too, keeping head
     * and tail null together. Returns null on an empty queue.
     */
    @Synchronized
    fun poll(): QueuedTask? {
        val head = primary as QueuedTask?
        if (head != null) {
            val next = head.next
            primary = next
            if (next == null) {
                secondary = null
            }
        }
        return head
    }

    /**
     * Waits at most one second for enqueue's notifyAll when the queue is empty, then polls. It can
     * therefore return null after a timeout or a spurious wakeup, and callers must handle that.
     */
    @Synchronized
    @Throws(InterruptedException::class)
    fun take(): QueuedTask? {
        if (primary == null) {
            (this as java.lang.Object).wait(1000)
        }
        return poll()
    }

    /**
     * Removes and returns the token for id, or returns null if there is none. It holds the same
     * lock as the other token methods.
     */
    fun removeEntry(id: WorkId): WorkToken? {
        return synchronized(primary!!) {
            (secondary as LinkedHashMap<Any?, Any?>).remove(id) as WorkToken?
        }
    }

    /**
     * Matches are copied into a separate map first and removed afterwards, because removing
     * entries while iterating the token map would break the iteration. The removed tokens are
     * returned in insertion order.
     */
    fun removeByWorkSpecId(workSpecId: String): List<*> {
        return synchronized(primary!!) {
            val tokens = secondary as LinkedHashMap<Any?, Any?>
            val matching = LinkedHashMap<Any?, Any?>()
            for (entry in tokens.entries) {
                if ((entry.key as WorkId).workSpecId == workSpecId) {
                    matching[entry.key] = entry.value
                }
            }
            for (id in matching.keys) {
                (secondary as LinkedHashMap<Any?, Any?>).remove(id as WorkId)
            }
            ListOps.toList(matching.values as Iterable<*>)
        }
    }

    /**
     * Records an override in an identity map created on first use. Keys match by reference, not
     * equals, and snapshot merges the overrides later.
     */
    fun putEntry(key: AttrKey, entryValue: Any?) {
        if (secondary == null) {
            secondary = IdentityHashMap<Any?, Any?>(1)
        }
        (secondary as IdentityHashMap<Any?, Any?>)[key] = entryValue
    }

    /**
     * Returns the existing token for id or creates and registers a new one. The check and the
     * insert happen under one lock, so concurrent callers get the same token.
     */
    fun getOrCreate(id: WorkId): WorkToken {
        return synchronized(primary!!) {
            val tokens = secondary as LinkedHashMap<Any?, Any?>
            var token = tokens[id]
            if (token == null) {
                token = WorkToken(id)
                tokens[id] = token
            }
            token as WorkToken
        }
    }

    /**
     * Listeners are notified only when the tag differs or the data is a different object. The data
     * is compared by reference, so an equal but new object still notifies.
     */
    fun updateTag(tag: DataTag, data: LayoutData?) {
        if (tag == (primary as TagWithData).tag && (primary as TagWithData).data === data) {
            return
        }
        primary = TagWithData(tag, data)
        for (listener in secondary as ArrayList<Mapper>) {
            listener.invoke(primary as TagWithData)
        }
    }

    /**
     * The signature key is the method name directly followed by its descriptor string.
     */
    fun visitMethod(name: SimpleName, desc: String): MethodVisitor {
        val nameString = name.asString()
        val signature = MemberKey(nameString + desc)
        return MethodVisitor(this, signature)
    }

    /**
     * A null event is ignored. Otherwise the event is wrapped together with the client info and
     * handed to the transport holder. Any failure is logged under "BillingLogger" and is never
     * passed to the caller.
     */
    override fun logBillingEvent(event: zzjh?) {
        if (event == null) {
            return
        }
        try {
            val builder = zzkm.zzc()
            builder.zzo(primary as zzkc)
            builder.zza(event)
            (secondary as u0_2).C(builder.zzf() as zzkm)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Same path as logBillingEvent, but the details are attached with zzm instead of zza.
     */
    override fun logBillingDetails(details: zzjl?) {
        if (details == null) {
            return
        }
        try {
            val builder = zzkm.zzc()
            builder.zzo(primary as zzkc)
            builder.zzm(details)
            (secondary as u0_2).C(builder.zzf() as zzkm)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Unlike the other two billing methods, this one passes record to the builder without a null
     * check. The catch block still logs any failure.
     */
    override fun logBillingRecord(record: zzks?) {
        try {
            val billingLogger = secondary as u0_2
            val builder = zzkm.zzc()
            builder.zzo(primary as zzkc)
            builder.zzp(record)
            billingLogger.C(builder.zzf() as zzkm)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Kind 2 allows a handle to be set only once on the slot in primary. Every other kind replaces
     * the handle held in the slot in secondary.
     */
    override fun onSubscribe(handle: ResourceHandle) {
        when (kind) {
            2 -> HandleSlots.setOnce(primary as AtomicSlot, handle)
            else -> HandleSlots.replace(secondary as AtomicSlot, handle)
        }
    }

    /**
     * Reads the enum entry's annotation extension. A missing list counts as empty, and each
     * annotation is deserialized with the container's name resolver, keeping proto order.
     */
    override fun loadEnumEntryAnnotations(container: ClassOwner, proto: EnumEntryProto): List<Any?> {
        val list = proto.getExtension((primary as ExtensionProtocol).enumEntryAnnotation) as List<*>?
        val annotations = (list ?: EmptyListHolder.INSTANCE) as Iterable<*>
        val result = ArrayList<Any?>(SizeOps.sizeOrDefault(annotations, 10))
        for (annotation in annotations) {
            result.add(
                (secondary as AnnotationReader).deserializeAnnotation(
                    annotation as AnnotationProto, container.nameResolver as StringResolver
                )
            )
        }
        return result
    }

    /**
     * Looks up the cache by Java class and calls the factory only on a miss. putIfAbsent makes all
     * racing callers use the first stored entry, although the factory may run more than once under
     * contention.
     */
    override fun get(classRef: ClassRef): Serializer {
        val cache = secondary as ConcurrentHashMap<Any?, Any?>
        val javaClass = ClassMapping.javaClassOf(classRef)
        var entry = cache[javaClass]
        if (entry == null) {
            entry = SerializerEntry((primary as Mapper).invoke(classRef) as Serializer)
            val previous = cache.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        return (entry as SerializerEntry).serializer
    }

    /**
     * Spends one credit and starts playback when the adapter has credit. Otherwise it shows a
     * reward prompt whose callback is built from this handler.
     */
    override fun onPlayRequested(position: Int) {
        val adapter = secondary as LiveAdapter
        val credit = adapter.creditStore.getCredit()
        val holder = primary as a2
        if (credit != 0) {
            adapter.creditStore.useCredit()
            adapter.selectedPosition = holder.absoluteAdapterPosition
            adapter.adHelper.proceed(position, adapter.context.getString(R.string.live))
            // The credit is read again after useCredit, so the toast shows the balance left after
            // spending.
            Toast.makeText(adapter.context, "Your Total Credit (" + adapter.creditStore.getCredit() + ")", Toast.LENGTH_SHORT).show()
        } else {
            adapter.adHelper.showRewardPrompt(holder.absoluteAdapterPosition, RewardCallback(this, 0))
        }
    }

    /**
     * Playback without spending a credit. It selects the holder's current adapter position and
     * proceeds.
     */
    override fun onPlayGranted(position: Int) {
        val absoluteAdapterPosition = (primary as a2).absoluteAdapterPosition
        val adapter = secondary as LiveAdapter
        adapter.selectedPosition = absoluteAdapterPosition
        adapter.adHelper.proceed(position, adapter.context.getString(R.string.live))
    }

    /**
     * Chooses the annotation extension from the proto's type. For properties, callableKind's
     * ordinal picks the property (1), its getter (2) or its setter (3). Any other proto type or
     * ordinal throws IllegalStateException.
     */
    override fun loadCallableAnnotations(container: ProtoOwner, proto: ProtoMessage, callableKind: Int): List<Any?> {
        val protocol: BaseExtensionProtocol = primary as ExtensionProtocol
        val list: List<*>?
        if (proto is ConstructorProto) {
            list = proto.getExtension(protocol.constructorAnnotation) as List<*>?
        } else if (proto is FunctionProto) {
            list = proto.getExtension(protocol.functionAnnotation) as List<*>?
        } else {
            if (proto !is PropertyProto) {
                throw IllegalStateException("Unknown message: $proto")
            }
            list = when (Ordinals.ordinalOf(callableKind)) {
                1 -> proto.getExtension(protocol.propertyAnnotation) as List<*>?
                2 -> proto.getExtension(protocol.propertyGetterAnnotation) as List<*>?
                3 -> proto.getExtension(protocol.propertySetterAnnotation) as List<*>?
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
        }
        val annotations = (list ?: EmptyListHolder.INSTANCE) as Iterable<*>
        val result = ArrayList<Any?>(SizeOps.sizeOrDefault(annotations, 10))
        for (annotation in annotations) {
            result.add(
                (secondary as AnnotationReader).deserializeAnnotation(
                    annotation as AnnotationProto, container.nameResolver as StringResolver
                )
            )
        }
        return result
    }

    /**
     * Accepts function protos and property protos whose callableKind ordinal is 1, 2 or 3. Other
     * cases throw, naming the raw kind: 1 to 4 map to a name and anything else prints "null".
     */
    override fun loadExtensionReceiverParameterAnnotations(
        container: ProtoOwner,
        proto: ProtoMessage,
        callableKind: Int
    ): List<Any?> {
        if (proto !is FunctionProto) {
            if (proto !is PropertyProto) {
                throw IllegalStateException("Unknown message: $proto")
            }
            val ordinal = Ordinals.ordinalOf(callableKind)
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                val kindName = when (callableKind) {
                    1 -> "FUNCTION"
                    2 -> "PROPERTY"
                    3 -> "PROPERTY_GETTER"
                    4 -> "PROPERTY_SETTER"
                    else -> "null"
                }
                throw IllegalStateException(
                    "Unsupported callable kind with property proto for receiver annotations: $kindName"
                )
            }
        }
        // The result is built from EmptyListHolder.INSTANCE and not from a proto extension.
        val empty = EmptyListHolder.INSTANCE as Iterable<*>
        val result = ArrayList<Any?>(SizeOps.sizeOrDefault(empty, 10))
        for (annotation in empty) {
            result.add(
                (secondary as AnnotationReader).deserializeAnnotation(
                    annotation as AnnotationProto, container.nameResolver as StringResolver
                )
            )
        }
        return result
    }

    /**
     * Delegate read: returns the value last stored by setValue, or the initial value.
     */
    override fun getValue(thisRef: Any?, property: PropertyRef): Any? {
        return primary
    }

    /**
     * Reads the annotations from the container's own class proto and not from a separate message.
     */
    override fun loadClassAnnotations(container: ClassOwner): ArrayList<Any?> {
        val extension = (primary as ExtensionProtocol).classAnnotation
        val list = container.classProto.getExtension(extension) as List<*>?
        val annotations = (list ?: EmptyListHolder.INSTANCE) as Iterable<*>
        val result = ArrayList<Any?>(SizeOps.sizeOrDefault(annotations, 10))
        for (annotation in annotations) {
            result.add(
                (secondary as AnnotationReader).deserializeAnnotation(
                    annotation as AnnotationProto, container.nameResolver as StringResolver
                )
            )
        }
        return result
    }

    override fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: StringResolver): ArrayList<Any?> {
        val list = proto.getExtension((primary as ExtensionProtocol).typeParameterAnnotation) as List<*>?
        val annotations = (list ?: EmptyListHolder.INSTANCE) as Iterable<*>
        val result = ArrayList<Any?>(SizeOps.sizeOrDefault(annotations, 10))
        for (annotation in annotations) {
            result.add((secondary as AnnotationReader).deserializeAnnotation(annotation as AnnotationProto, nameResolver))
        }
        return result
    }

    /**
     * The new state is always recorded. It is forwarded to the listener in primary only while the
     * subchannel is not shut down.
     */
    override fun onStateChange(state: ChannelStateInfo) {
        val subchannel = secondary as SubchannelState
        subchannel.state = state
        if (!subchannel.shutdown) {
            (primary as StateListener).onStateChange(state)
        }
    }

    override fun loadValueParameterAnnotations(
        container: ProtoOwner,
        callableProto: ProtoMessage,
        callableKind: Int,
        parameterIndex: Int,
        proto: ValueParameterProto
    ): List<Any?> {
        val list = proto.getExtension((primary as ExtensionProtocol).parameterAnnotation) as List<*>?
        val annotations = (list ?: EmptyListHolder.INSTANCE) as Iterable<*>
        val result = ArrayList<Any?>(SizeOps.sizeOrDefault(annotations, 10))
        for (annotation in annotations) {
            result.add(
                (secondary as AnnotationReader).deserializeAnnotation(
                    annotation as AnnotationProto, container.nameResolver as StringResolver
                )
            )
        }
        return result
    }

    /**
     * Parses with the wrapped parser, then copies the manifest filtered to the stream keys in
     * secondary. A null or empty key list returns the manifest unchanged.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, input: DataSourceStream): Any? {
        val manifest = (primary as ManifestParser).parse(uri, input) as FilterableManifest
        val streamKeys = secondary as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) manifest.copy(streamKeys) as FilterableManifest else manifest
    }

    override fun loadPropertyBackingFieldAnnotations(container: ProtoOwner, proto: PropertyProto): List<Any?> {
        val empty = EmptyListHolder.INSTANCE as Iterable<*>
        val result = ArrayList<Any?>(SizeOps.sizeOrDefault(empty, 10))
        for (annotation in empty) {
            result.add(
                (secondary as AnnotationReader).deserializeAnnotation(
                    annotation as AnnotationProto, container.nameResolver as StringResolver
                )
            )
        }
        return result
    }

    override fun loadTypeAnnotations(proto: TypeProto, nameResolver: StringResolver): ArrayList<Any?> {
        val list = proto.getExtension((primary as ExtensionProtocol).typeAnnotation) as List<*>?
        val annotations = (list ?: EmptyListHolder.INSTANCE) as Iterable<*>
        val result = ArrayList<Any?>(SizeOps.sizeOrDefault(annotations, 10))
        for (annotation in annotations) {
            result.add((secondary as AnnotationReader).deserializeAnnotation(annotation as AnnotationProto, nameResolver))
        }
        return result
    }

    /**
     * Returns null when the property has no compile-time value. Otherwise the value is resolved
     * against the expected type with the container's name resolver.
     */
    override fun loadPropertyConstant(container: ProtoOwner, proto: PropertyProto, expectedType: TypeRef): Any? {
        val value = ProtoExt.extensionOrNull(proto, (primary as ExtensionProtocol).compileTimeValue) as AnnotationValue?
        return if (value == null) {
            null
        } else {
            (secondary as AnnotationReader).resolveValue(expectedType, value, container.nameResolver as StringResolver)
        }
    }

    override fun onComplete() {
        (primary as MaybeResultObserver).onComplete()
    }

    /**
     * Kind 2 forwards to the single observer in secondary. Other kinds forward to the maybe
     * observer in primary, just as onComplete always does.
     */
    override fun onError(error: Throwable) {
        when (kind) {
            2 -> (secondary as SingleResultObserver).onError(error)
            else -> (primary as MaybeResultObserver).onError(error)
        }
    }

    /**
     * Errors thrown by the callback are rethrown only if Fatals treats them as fatal. Other errors
     * are printed and swallowed, so they never reach the HTTP layer.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        try {
            (primary as ApiCallback).onFailure(secondary as HttpServiceCall, e)
        } catch (t: Throwable) {
            Fatals.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * A response that fails to parse is reported through onFailure and stops there, so the
     * callback receives exactly one of onFailure or onResponse. Errors from either callback are
     * handled the same way as in onFailure.
     */
    override fun onResponse(call: HttpCall, rawResponse: HttpResponse) {
        val callback = primary as ApiCallback
        val serviceCall = secondary as HttpServiceCall
        val response: ApiResponse
        try {
            response = serviceCall.parseResponse(rawResponse)
        } catch (e: Throwable) {
            Fatals.throwIfFatal(e)
            try {
                callback.onFailure(serviceCall, e)
            } catch (t: Throwable) {
                Fatals.throwIfFatal(t)
                t.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(serviceCall, response)
        } catch (e: Throwable) {
            Fatals.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    /**
     * Shows the activity's progress dialog. onLoginResult dismisses it when the result arrives.
     */
    override fun onStart() {
        (secondary as SignInActivity).progressDialog.show()
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            2 -> (secondary as SingleResultObserver).onSuccess(value)
            else -> (primary as MaybeResultObserver).onSuccess(value)
        }
    }

    override fun loadPropertyDelegateFieldAnnotations(container: ProtoOwner, proto: PropertyProto): List<Any?> {
        val empty = EmptyListHolder.INSTANCE as Iterable<*>
        val result = ArrayList<Any?>(SizeOps.sizeOrDefault(empty, 10))
        for (annotation in empty) {
            result.add(
                (secondary as AnnotationReader).deserializeAnnotation(
                    annotation as AnnotationProto, container.nameResolver as StringResolver
                )
            )
        }
        return result
    }

    override fun loadAnnotationDefaultValue(container: ProtoOwner, proto: PropertyProto, expectedType: TypeRef): Any? {
        return null
    }

    /**
     * Merges the original attributes into the pending overrides without replacing them, so an
     * override wins when both have a key. The result becomes the new primary. Clearing secondary
     * means the next putEntry starts a new override map on top of this snapshot.
     */
    fun snapshot(): Attrs {
        if (secondary != null) {
            for (entry in ((primary as Attrs).data as Map<*, *>).entries) {
                if (!(secondary as IdentityHashMap<Any?, Any?>).containsKey(entry.key)) {
                    (secondary as IdentityHashMap<Any?, Any?>)[entry.key as AttrKey] = entry.value
                }
            }
            primary = Attrs(secondary as IdentityHashMap<*, *>)
            secondary = null
        }
        return primary as Attrs
    }

    /**
     * Applies the transform when there is one; a null result from the transform keeps the raw
     * value. The view is invalidated only when the stored value changes, and in that case thisRef
     * must be a non-null View.
     */
    override fun setValue(thisRef: Any?, property: PropertyRef, value: Any?) {
        val view = thisRef as View?
        var newValue = value
        val transform = secondary as Mapper?
        if (transform != null) {
            val mapped = transform.invoke(newValue)
            if (mapped != null) {
                newValue = mapped
            }
        }
        if (primary != newValue) {
            primary = newValue
            view!!.invalidate()
        }
    }

    /**
     * success "1" with status "1" saves the login, sets firstopen to false and islogged and
     * autologin to true, then closes the activity or opens the main screen depending on from.
     * Status "-1" shows an unauthorized alert. Any other status shows the error and signs out of
     * Firebase. A success other than "1" shows a connection error.
     */
    override fun onLoginResult(
        success: String,
        status: String,
        message: String,
        userId: String,
        userName: String,
        email: String
    ) {
        val activity = secondary as SignInActivity
        activity.progressDialog.dismiss()
        if (success == "1") {
            if (status == "1") {
                val sharedPref = activity.sharedPref
                val remember: Boolean = activity.checkBox.isChecked
                // primary holds the value passed as the seventh login detail. The login type is
                // stored as "Google".
                sharedPref.setLoginDetails(userId, userName, "", email, "", "", primary as String?, remember, "", "Google")
                val firstOpenEditor = activity.sharedPref.editor
                firstOpenEditor.putBoolean("firstopen", false)
                firstOpenEditor.apply()
                val loggedEditor = activity.sharedPref.editor
                loggedEditor.putBoolean("islogged", true)
                loggedEditor.apply()
                val autoLoginEditor = activity.sharedPref.editor
                autoLoginEditor.putBoolean("autologin", true)
                autoLoginEditor.apply()
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                if (activity.from == "app") {
                    activity.finish()
                } else {
                    activity.openMainActivity()
                }
            } else if (status == "-1") {
                AlertHelper.showAlert(activity, activity.getString(R.string.err_unauthorized_access), message, DialogAction(29))
            } else {
                // Messages containing "already" or "Invalid email format" are shown on the email
                // field, which also gets focus. Other messages go to a general error display.
                if (!message.contains("already") && !message.contains("Invalid email format")) {
                    ErrorHelper.showError(activity, message)
                } else {
                    activity.editEmail.error = message
                    activity.editEmail.requestFocus()
                }
                try {
                    FirebaseAuth.getInstance().signOut()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            ErrorHelper.showError(activity, activity.getString(R.string.err_server_not_connected))
        }
    }

    @Throws(ApiException::class, RecaptchaException::class)
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            return Tasks.forException<Any?>(
                AuthError(Preconditions.checkNotNull(Preconditions.checkNotNull(task.exception).message))
            )
        }
        val result = task.result as zzafn
        val siteKeyPath = result.zza()
        val missing = zzah.zzc(siteKeyPath)
        val tenant = primary as String?
        if (missing) {
            return Tasks.forException<Any?>(
                AuthError(TextJoin.join("No Recaptcha Enterprise siteKey configured for tenant/project ", tenant))
            )
        }
        // Splits the key path on '/' and requires exactly four parts, using the last one. For
        // example, "projects/p/keys/k" gives "k", while a path with three or five parts gives an
        // invalid-format error.
        val parts: List<String> = zzac.zza('/').zza(siteKeyPath as CharSequence)
        val siteKey: String? = if (parts.size != 4) {
            null
        } else {
            parts[3]
        }
        if (TextUtils.isEmpty(siteKey)) {
            return Tasks.forException<Any?>(Exception(TextJoin.join("Invalid siteKey format ", siteKeyPath)))
        }
        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
            Log.i("RecaptchaHandler", "Successfully obtained site key for tenant " + tenant)
        }
        // The fetched config is stored in the shared state before the client is requested. The
        // client task is cached per tenant in state.clients, replacing any earlier entry.
        val state = secondary as CaptchaState
        state.config = result
        val app = state.app as AppInstance
        app.ensureNotDeleted()
        val application = app.context as Application
        val tasksClient: Task<RecaptchaTasksClient> = Recaptcha.getTasksClient(application, siteKey!!)
        (state.clients as HashMap<Any?, Any?>)[tenant] = tasksClient
        return tasksClient
    }

    /**
     * The request role prints only its URL. Every other role uses the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            20 -> "Request{url=" + (primary as HttpUrlRef) + "}"
            else -> super.toString()
        }
    }

    /**
     * Reports whether a token is registered for id, holding the shared lock while it checks.
     */
    fun containsEntry(id: WorkId): Boolean {
        return synchronized(primary!!) {
            (secondary as LinkedHashMap<Any?, Any?>).containsKey(id)
        }
    }

    /**
     * Creates one output track per caption format, in list order, each with a newly generated
     * track id. It fails through Guard.check unless the MIME type is cea-608 or cea-708. A format
     * without an id takes the generator's format id.
     */
    fun createTracks(output: OutputRegistry, idGenerator: TrackIds) {
        var index = 0
        while (true) {
            val outputs = secondary as Array<TrackSink?>
            if (index >= outputs.size) {
                return
            }
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val track = output.track(idGenerator.trackId, 3)
            val format = (primary as List<*>)[index] as androidx.media3.common.TrackFormat
            val mimeType = format.sampleMimeType
            val valid = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Guard.check("Invalid closed caption MIME type provided: " + mimeType, valid)
            var id = format.id
            if (id == null) {
                idGenerator.checkInitialized()
                id = idGenerator.formatId as String
            }
            val builder = FormatBuilder()
            builder.id = id
            // The other format fields are copied as they are, and only the MIME type is
            // normalized.
            builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            FormatSupport.publish(builder, track)
            outputs[index] = track
            index++
        }
    }

    /**
     * Appends to the tail, or makes the task both head and tail when the queue is empty. A head
     * with no tail breaks the queue's rule and throws. notifyAll wakes any thread waiting in take.
     */
    @Synchronized
    fun enqueue(task: QueuedTask?) {
        val tail = secondary as QueuedTask?
        if (tail != null) {
            tail.next = task
            secondary = task
        } else {
            if (primary != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            secondary = task
            primary = task
        }
        (this as java.lang.Object).notifyAll()
    }

    /**
     * Returns null when there is no row for the key or its long_value is SQL NULL. The cursor and
     * the pooled query are released in finally even if reading throws.
     */
    fun readLongValue(key: String?): Long? {
        val statement = androidx.room.RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        statement.bindString(1, key)
        val database = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(statement, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * The transaction is marked successful only if the insert returns normally, so an exception
     * rolls it back when endTransaction runs.
     */
    fun insertRecord(preference: Preference) {
        val database = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (secondary as PreferenceInserter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Called by every frame log method before it builds a message, so disabled levels cost no
     * string building.
     */
    fun isLoggingEnabled(): Boolean {
        return (primary as Logger).isLoggable(secondary as Level)
    }
}
