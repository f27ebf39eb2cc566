/*
 * Bundles many unrelated callback and helper roles into one class. Each role is chosen by the
 * constructor, which fills the untyped slots `primary` and `secondary`. Each method casts those
 * slots to the types it needs, so it works only on an instance built by the matching constructor.
 * For example, `resolveNameParts` needs the string and qualified-name tables that the kind-24
 * constructor stores, and `createExtractor` needs the supplier and flag from the kind-15 one. The
 * two slots are the only shared state. `getOrCreateBucket`, `getResourceClasses` and
 * `getUnmodifiableMap` lock on the instance, and `handleEmoji` and `getUnmodifiableMap` fill a
 * slot lazily on first use.
 */
package app.shared

import chunk.SampleQueue
import adapter.ItemAdapter

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.provider.FontsContractCompat
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ObservedOperation
import androidx.work.Operation
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.utils.futures.SettableFuture

import com.google.android.gms.internal.firebase_auth_api.zzacl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import com.google.firebase.auth.internal.RecaptchaActivity
import com.webizzy.shqipflixtv.R

import fonts.FontWeight
import scheduling.CancellableRunnable

import java.lang.reflect.Constructor
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import typeerasure.StarProjection
import typeerasure.ErasureKey
import typeerasure.TypeProjection
import typeerasure.TypeSubstitutor
import typeerasure.KotlinType
import typeerasure.UnwrappedType
import typeerasure.SimpleType

import stdlib.StdlibCalls

import serialcache.ParametrizedSerializerCache
import serialcache.TypeArgumentKey

import emoji.EmojiSpannable

import nameresolver.QualifiedName
import nameresolver.QualifiedNameTable
import nameresolver.StringTable

import extractor.PsDurationReader

import insets.ViewInsets
import insets.OnApplyInsetsListener

import dataload.SourceGenerator

import java.util.Objects

import typeerasure.TypeParameterDeclaration

/**
 * Among the methods, only `onError`, `onSuccess`, `onSubscribe` and `toString` branch on `kind`.
 * Every other method picks its role from the casts it applies to the slots, so `kind` alone does
 * not guard those calls. A call on an instance of the wrong role fails at the first cast.
 */
class ActionHolder : ObservedOperation, consent.ConsentFunction, OnApplyInsetsListener, rx.MaybeObserver, rx.SingleObserver, calls.Callback, ParametrizedSerializerCache, emoji.EmojiProcessCallback, extractor.TimestampSeeker, resolvers.StringResolver,
    OnCompleteListener<Uri>, dataload.DataCallback {
    /**
     * Every constructor sets this once. Several fix the value themselves, for instance 24 for the
     * name tables and 19 for the serializer cache, while the rest take it from the caller.
     */
    val kind: Int
    /**
     * Mutable because `handleEmoji` and `getUnmodifiableMap` fill the slots after construction. A
     * constructor that doesn't assign a slot leaves it null.
     */
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves both slots null. On such an instance, `handleEmoji` creates its spannable on first
     * use and `getResult` returns null until then.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Fills the same slots as the first constructor, but the parameter order differs: `secondary`
     * comes first and `kind` last.
     */
    constructor(secondary: Any?, flag: Boolean, primary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Sets up the role used by `getTypeface`: `primary` maps family names to providers, and
     * `secondary` is the provider used when no family matches.
     */
    constructor(fontProviders: HashMap<*, *>, defaultTypeface: fonts.TypefaceProvider) {
        this.kind = 4
        this.primary = fontProviders
        this.secondary = defaultTypeface
    }

    /**
     * Sets up the role used by `getString`, `h`, `g` and `resolveNameParts`: strings are looked up
     * by index, and qualified-name records point at those strings and at their parents.
     */
    constructor(strings: StringTable, qualifiedNames: QualifiedNameTable) {
        this.kind = 24
        this.primary = strings
        this.secondary = qualifiedNames
    }

    /**
     * `primary` becomes a `Lazy` that `getDefaultType` reads as its fallback. `secondary` becomes
     * the function from `createMemoizedFunction` that `getErasedUpperBound` invokes. Both
     * factories receive `this`, so they can call back into this instance.
     */
    constructor(rawSubstitution: typeerasure.RawSubstitution) {
        this.kind = 16
        val storage = typeerasure.StorageManager("Type parameter upper bound erasure results")
        this.primary = lazy(androidx.lifecycle.LazyValueFactory(this, 22))
        this.secondary = storage.createMemoizedFunction(typeerasure.UpperBoundErasure(this, 4))
    }

    constructor(workDatabase: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = workDatabase
        // The second slot is built from the same database object stored in the first.
        this.secondary = PreferenceInserter(workDatabase, 0)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Any kind not listed below, including 0, gets the operation-state role.
        when (kind) {
            11 -> {
                // Only the map is created. `secondary` stays null, so `getUnmodifiableMap` builds
                // its snapshot on the first call.
                this.primary = HashMap<Any?, Any?>()
            }
            12 -> {
                val one: Int = 1
                this.primary = one
                this.secondary = one
            }
            13 -> {
                // Sets up the role used by `getOrCreateBucket` and `getResourceClasses`. The list
                // keeps bucket names in the order they were first registered, and the map holds
                // each bucket's entries.
                this.primary = ArrayList<String>()
                this.secondary = HashMap<String, MutableList<Any?>>()
            }
            26 -> {
                this.primary = AtomicLong()
                this.secondary = AtomicLong()
            }
            else -> {
                this.primary = MutableLiveData<Any?>()
                this.secondary = SettableFuture.create<Any?>()
                // This must follow both slot assignments because `setState` casts both slots.
                // Every such instance starts with `IN_PROGRESS` posted and the future still
                // pending.
                setState(Operation.IN_PROGRESS)
            }
        }
    }

    /**
     * Sets up the role used by `e` and `l`. The byte buffer is reused across searches instead of
     * being allocated for each call.
     */
    constructor(timestampAdjuster: extractor.TimestampAdjuster) {
        this.kind = 23
        this.primary = timestampAdjuster
        this.secondary = extractor.ParsableByteArray()
    }

    /**
     * Sets up the role used by `get`: the factory builds serializers, and the class cache holds
     * per-class results.
     */
    constructor(compute: serialcache.ParametrizedSerializerFactory) {
        this.kind = 19
        this.primary = compute
        this.secondary = serialcache.ClassCache()
    }

    constructor(task: CancellableRunnable, future: ScheduledFuture<*>) {
        this.kind = 14
        this.primary = task
        // A null future throws a `NullPointerException` with the message "future" before any slot
        // refers to it.
        Objects.requireNonNull(future, "future")
        this.secondary = future
    }

    constructor(constructorSupplier: extractor.ConstructorSupplier) {
        this.kind = 15
        this.primary = constructorSupplier
        // Starts false and is set to true only after `createExtractor` gets a
        // `ClassNotFoundException`.
        this.secondary = AtomicBoolean(false)
    }

    /**
     * Visits buckets in registration order, then each bucket's entries in list order. It collects
     * `entry.b` when `dataClass` is `entry.a` or a subtype of it, and `entry.b` is `resourceClass`
     * or a subtype of it. A bucket name without a list is skipped. Duplicates are dropped, so two
     * matching entries with the same `entry.b` in different buckets yield that class once, at its
     * first position.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (bucket in primary as ArrayList<String>) {
            val entries = (secondary as HashMap<String, List<images.DecoderEntry>>).get(bucket) ?: continue
            for (entry in entries) {
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) &&
                    !result.contains(entry.b)
                ) {
                    result.add(entry.b)
                }
            }
        }
        return result
    }

    /**
     * Registers the name in the order list only once. It returns the list object stored in the
     * map, so anything the caller adds to it is seen by later `getResourceClasses` calls.
     */
    @Synchronized
    fun getOrCreateBucket(key: String): List<Any?> {
        if (!(primary as ArrayList<String>).contains(key)) {
            (primary as ArrayList<String>).add(key)
        }
        var result = (secondary as HashMap<String, MutableList<Any?>>).get(key)
        if (result == null) {
            result = ArrayList()
            (secondary as HashMap<String, MutableList<Any?>>).put(key, result)
        }
        return result
    }

    /**
     * Copies the map into a read-only wrapper on the first call and caches it in `secondary`.
     * Later changes to the map in `primary` are not reflected. The lock keeps two first callers
     * from building separate copies.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (secondary == null) {
            secondary = Collections.unmodifiableMap(HashMap(primary as HashMap<Any?, Any?>))
        }
        return secondary as Map<*, *>
    }

    /**
     * The runnable's `cancelled` flag is set before the future is cancelled. Passing false lets a
     * run that has already started finish without being interrupted.
     */
    fun cancel() {
        (primary as CancellableRunnable).cancelled = true
        (secondary as ScheduledFuture<*>).cancel(false)
    }

    /**
     * A status of 0 posts the typeface carried in `result.a` to the callback. Any other status
     * posts the status code instead. Both go through `handler.post`, so the callback runs on the
     * handler's thread rather than the caller's.
     */
    fun notifyResult(result: fonts.TypefaceResult) {
        val status = result.b
        val handler = secondary as Handler
        val callback = primary as FontsContractCompat.FontRequestCallback
        if (status == 0) {
            handler.post(calls.CallbackRunnable(callback, false, result.a, 28))
        } else {
            handler.post(androidx.viewpager2.widget.FontCallbackRunnable(callback, status, 3))
        }
    }

    /**
     * Wraps the pair in an `ErasureKey` and invokes the function stored by the kind-16
     * constructor.
     */
    fun getErasedUpperBound(typeParameter: TypeParameterDeclaration, typeAttr: typeerasure.ErasureAttributes): KotlinType {
        return (secondary as typeerasure.MemoizedFunction).invoke(ErasureKey(typeParameter, typeAttr)) as KotlinType
    }

    /**
     * The constructor is fetched under a lock on the flag, so concurrent callers don't load it at
     * the same time. After a `ClassNotFoundException` sets the flag, every later call returns null
     * without asking the supplier again. Any other load error is rethrown wrapped and leaves the
     * flag false, so the next call tries again. Any failure of `newInstance` with the given
     * arguments becomes an `IllegalStateException`.
     */
    fun createExtractor(vararg args: Any?): extractor.Extractor? {
        val loadFailed = secondary as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(loadFailed) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as extractor.ConstructorSupplier).getConstructor()
                } catch (e: ClassNotFoundException) {
                    // The extension is not on the classpath; remember that and stop trying.
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as extractor.Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * There are three outcomes. If some activity resolves a VIEW intent and a Custom Tabs service
     * is found, the task's URI opens in a custom tab. If no such service is found, a plain VIEW
     * intent is started, tagged with the package name in `secondary`. If nothing resolves VIEW at
     * all, it logs and passes the activity and package to `zzacl.zzb`.
     */
    override fun onComplete(task: Task<Uri>) {
        val activity = primary as RecaptchaActivity
        val browserIntent = Intent("android.intent.action.VIEW")
        val defaultHandlerInfo = activity.packageManager.resolveActivity(browserIntent, 0)
        val appPackage = secondary as String?
        if (defaultHandlerInfo != null) {
            val services = activity.packageManager
                .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            if (services != null && !services.isEmpty()) {
                val customTabsIntent = customtabs.CustomTabsBuilder().build()
                val intent = customTabsIntent.a
                // The flags are set on the custom-tabs intent itself before it is launched, so the
                // tab is started without history and in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                customTabsIntent.a(activity, task.result as Uri)
            } else {
                val viewIntent = Intent("android.intent.action.VIEW", task.result as Uri)
                viewIntent.putExtra("com.android.browser.application_id", appPackage)
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(viewIntent)
            }
        } else {
            Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
            zzacl.zzb(activity, appPackage)
        }
    }

    /**
     * A null family and an unknown family both fall back to the provider in `secondary`. The
     * weight handed to the provider is computed from both weight arguments by `d_2.e0`. A null
     * typeface from the provider becomes `Typeface.DEFAULT`.
     */
    fun getTypeface(fontFamily: String?, fontWeight: FontWeight?, fontWeightValue: Long?): Typeface {
        var provider = secondary as fonts.TypefaceProvider
        if (fontFamily != null) {
            val familyProvider = (primary as HashMap<*, *>).get(fontFamily) as fonts.TypefaceProvider?
            if (familyProvider != null) {
                provider = familyProvider
            }
        }
        val weight = androidx.media3.session.legacy.d_2.e0(fontWeight, fontWeightValue)
        val typeface: Typeface? = provider.getTypefaceFor(weight)
        return typeface ?: Typeface.DEFAULT
    }

    /**
     * Gives one of three results. It returns null for a null event and for anything other than a
     * back-key release, such as the matching `ACTION_DOWN`. For a release, it returns true after
     * calling the listener in `secondary` with the view group in `primary`, or false when no
     * listener is set.
     */
    fun handleBackKey(event: KeyEvent?): Boolean? {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val listener = secondary as View.OnClickListener?
            if (listener != null) {
                listener.onClick(primary as ViewGroup?)
                return true
            } else {
                return false
            }
        } else {
            return null
        }
    }

    /**
     * Prefers the type carried by the attributes, with its arguments replaced by star projections.
     */
    fun getDefaultType(typeAttr: typeerasure.ErasureAttributes): UnwrappedType {
        val defaultType = typeAttr.f
        if (defaultType != null) {
            val replaced = typeerasure.StarProjections.replaceArgumentsWithStarProjections(defaultType)
            if (replaced != null) {
                return replaced
            }
        }
        // Used only when `typeAttr.f` is absent or `typeerasure.StarProjections.replaceArgumentsWithStarProjections` gives null for it.
        return (primary as Lazy<*>).value as typeerasure.ErrorType
    }

    // Only the first upper bound of the list is examined.
    fun substituteTypes(substitutor: TypeSubstitutor, bounds: List<*>, typeAttr: typeerasure.ErasureAttributes): stdlib.SetBuilder {
        // An upper bound whose declaration is neither a class (`typeerasure.ClassDeclaration`) nor a type parameter
        // contributes nothing, and an empty list yields an empty result.
        val result = stdlib.SetBuilder()
        val iterator = bounds.iterator()
        if (iterator.hasNext()) {
            val upperBound = iterator.next() as KotlinType
            val declaration = upperBound.w().e()
            if (declaration is typeerasure.ClassDeclaration) {
                // Type parameters in `typeAttr.e` are forced to star projections in every branch
                // below.
                val visited = typeAttr.e
                val unwrapped = upperBound.O()
                val replaced: UnwrappedType
                // The two bounds of a flexible type are rebuilt separately with the same argument
                // rule, then rejoined with `flexibleType`.
                if (unwrapped is typeerasure.FlexibleType) {
                    var lower = unwrapped.c
                    // Only a type whose constructor has parameters and a non-null declaration is
                    // rebuilt. Any other type keeps its arguments.
                    if (!lower.w().parameters.isEmpty() && lower.w().e() != null) {
                        val parameters = lower.w().parameters as Iterable<TypeParameterDeclaration>
                        val arguments = ArrayList<TypeProjection>(stdlib.Iterables.collectionSizeOrDefault(parameters, 10))
                        for (parameter in parameters) {
                            // An argument becomes a star projection in three cases: the bound has
                            // no argument at the parameter's index, the parameter is in `visited`,
                            // or `substitutor.f().d` returns null for `candidate.b()`. Otherwise
                            // the bound's own argument is kept. For example, a class with two
                            // parameters and a bound carrying one argument gets a star projection
                            // at index 1.
                            val candidate = stdlib.Lists.getOrNull(parameter.index(), upperBound.o()) as TypeProjection?
                            val isVisited = visited != null && visited.contains(parameter)
                            val argument: TypeProjection =
                                if (candidate == null || isVisited || substitutor.f().d(candidate.b()) == null) {
                                    StarProjection(parameter)
                                } else {
                                    candidate
                                }
                            arguments.add(argument)
                        }
                        lower = typeerasure.TypeReplacement.replace(lower, arguments, null, 2)
                    }
                    var upper = unwrapped.d
                    if (!upper.w().parameters.isEmpty() && upper.w().e() != null) {
                        val parameters = upper.w().parameters as Iterable<TypeParameterDeclaration>
                        val arguments = ArrayList<TypeProjection>(stdlib.Iterables.collectionSizeOrDefault(parameters, 10))
                        for (parameter in parameters) {
                            val candidate = stdlib.Lists.getOrNull(parameter.index(), upperBound.o()) as TypeProjection?
                            val isVisited = visited != null && visited.contains(parameter)
                            val argument: TypeProjection =
                                if (candidate == null || isVisited || substitutor.f().d(candidate.b()) == null) {
                                    StarProjection(parameter)
                                } else {
                                    candidate
                                }
                            arguments.add(argument)
                        }
                        upper = typeerasure.TypeReplacement.replace(upper, arguments, null, 2)
                    }
                    replaced = typeerasure.TypeFactory.flexibleType(lower, upper)
                } else {
                    // An unwrapped type that is neither flexible nor simple ends with an exception
                    // instead of a result.
                    if (unwrapped !is SimpleType) {
                        throw androidx.fragment.app.z_2(7)
                    }
                    if (!unwrapped.w().parameters.isEmpty() && unwrapped.w().e() != null) {
                        val parameters = unwrapped.w().parameters as Iterable<TypeParameterDeclaration>
                        val arguments = ArrayList<TypeProjection>(stdlib.Iterables.collectionSizeOrDefault(parameters, 10))
                        for (parameter in parameters) {
                            val candidate = stdlib.Lists.getOrNull(parameter.index(), upperBound.o()) as TypeProjection?
                            val isVisited = visited != null && visited.contains(parameter)
                            val argument: TypeProjection =
                                if (candidate == null || isVisited || substitutor.f().d(candidate.b()) == null) {
                                    StarProjection(parameter)
                                } else {
                                    candidate
                                }
                            arguments.add(argument)
                        }
                        replaced = typeerasure.TypeReplacement.replace(unwrapped, arguments, null, 2)
                    } else {
                        replaced = unwrapped
                    }
                }
                // The rebuilt type goes through `inheritEnhancement` with the original unwrapped
                // type, then through `safeSubstitute`. The one resulting type is added.
                result.add(substitutor.safeSubstitute(3, typeerasure.TypeReplacement.inheritEnhancement(replaced, unwrapped)))
            } else if (declaration is TypeParameterDeclaration) {
                // For a bound that is itself a type parameter, a visited parameter yields the
                // default type. Otherwise the method recurses into its upper bounds with the same
                // `typeAttr`, so the visited set is not extended here.
                val visited = typeAttr.e
                if (visited != null && visited.contains(declaration)) {
                    result.add(getDefaultType(typeAttr))
                } else {
                    result.addAll(substituteTypes(substitutor, declaration.upperBounds, typeAttr))
                }
            }
        }
        return StdlibCalls.build(result)
    }

    /**
     * Delivery runs on the executor of the call in `secondary` rather than inline in this
     * callback. `onFailure` does the same with the error.
     */
    override fun onResponse(call: calls.Call, response: calls.Response) {
        (secondary as calls.ExecutorCallbackCall).callbackExecutor.execute(calls.CallbackRunnable(25, this, response))
    }

    /**
     * Returns `work_spec_id` for each dependency row whose `prerequisite_id` equals `id`, and
     * keeps null column values as null entries. A null `id` is bound as SQL NULL. Since `=` never
     * matches NULL, that yields an empty list.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val statement = androidx.room.RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        val database: androidx.room.RoomDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement, null)
        val workIds: ArrayList<String?>
        try {
            workIds = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                workIds.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return workIds
    }

    /**
     * Rebuilds the padding on every dispatch from the padding captured in `secondary` plus the
     * current insets. It does not add to the view's present padding, so repeated dispatches don't
     * accumulate. In RTL, the captured end padding goes on the left and the start padding on the
     * right. For example, with start 16, end 8, left inset 24 and LTR, the left padding is 40 and
     * the right padding is 8 plus the right inset.
     */
    override fun onApplyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
        val initialPadding = secondary as com.google.android.material.internal.RelativePadding
        val initialStart = initialPadding.a
        val callback = primary as androidx.appcompat.app.u0_2
        val insetsImpl = insets.a
        val systemBarInsets = insetsImpl.f(7)
        val mandatoryGestureInsets = insetsImpl.f(32)
        val behavior = callback.d as SheetBehavior
        // The top inset is always recorded on the behavior, whether or not any top margin is
        // applied.
        behavior.insetTop = systemBarInsets.b
        val isRtl = ViewUtils.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomFromInsets = behavior.paddingBottomSystemWindowInsets
        if (paddingBottomFromInsets) {
            behavior.insetBottom = insets.a()
            paddingBottom = behavior.insetBottom + initialPadding.c
        }
        val initialEnd = initialPadding.b
        val leftInset = systemBarInsets.a
        if (behavior.paddingLeftSystemWindowInsets) {
            paddingLeft = (if (isRtl) initialEnd else initialStart) + leftInset
        }
        val rightInset = systemBarInsets.c
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (if (!isRtl) initialEnd else initialStart) + rightInset
        }
        // Each margin flag copies its inset only when the value differs.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged: Boolean
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != leftInset) {
            layoutParams.leftMargin = leftInset
            marginsChanged = true
        } else {
            marginsChanged = false
        }
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != rightInset) {
            layoutParams.rightMargin = rightInset
            marginsChanged = true
        }
        if (behavior.marginTopSystemWindowInsets && layoutParams.topMargin != systemBarInsets.b) {
            layoutParams.topMargin = systemBarInsets.b
            marginsChanged = true
        }
        if (marginsChanged) {
            // The layout params are reassigned only when a margin changed, which avoids a layout
            // request on every inset dispatch.
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val gestureInsetsApplied = callback.c
        if (gestureInsetsApplied) {
            behavior.gestureInsetBottom = mandatoryGestureInsets.d
        }
        // The peek height is recomputed only when the bottom inset or the gesture inset was
        // written above.
        if (paddingBottomFromInsets || gestureInsetsApplied) {
            behavior.updatePeekHeight()
        }
        return insets
    }

    override fun onError(error: Throwable) {
        // Kind 8 forwards to an `rx.MaybeObserver`; every other kind forwards to an `rx.SingleObserver`.
        when (kind) {
            8 -> {
                (primary as rx.MaybeObserver).onError(error)
            }
            else -> {
                (primary as rx.SingleObserver).onError(error)
            }
        }
    }

    override fun onFailure(call: calls.Call, error: Throwable) {
        (secondary as calls.ExecutorCallbackCall).callbackExecutor.execute(calls.CallbackRunnable(26, this, error))
    }

    /**
     * Looks up the string directly by index in the table stored by the kind-24 constructor.
     */
    override fun getString(index: Int): String {
        return (primary as StringTable).strings[index] as String
    }

    /**
     * Joins the package segments with '/' and the class segments with '.', with a '/' between the
     * two when a package exists. For example, packages [a, b] and classes [C, D] give "a/b/C.D",
     * and no package gives "C.D".
     */
    override fun h(index: Int): String {
        val parts = resolveNameParts(index)
        val packageNames = parts.b as List<*>
        val className = stdlib.Lists.joinToString(parts.c as Iterable<*>, ".", null, null, null, 62)
        return if (!packageNames.isEmpty()) {
            stdlib.Lists.joinToString(packageNames, "/", null, null, null, 62) + "/" + className
        } else {
            className
        }
    }

    override fun g(index: Int): Boolean {
        // True when any record in the chain has kind ordinal 2.
        return resolveNameParts(index).d as Boolean
    }

    // Walks the qualified-name chain from the innermost name outwards.
    fun resolveNameParts(index: Int): nameresolver.NameParts {
        // Each name is prepended, so both lists end with the outermost name first.
        val packageNames = LinkedList<String>()
        val classNames = LinkedList<String>()
        var isLocal = false
        var current = index
        // A parent index of -1 ends the walk. For example, with records 5 "Inner" (ordinal 0,
        // parent 3), 3 "Outer" (ordinal 0, parent 1) and 1 "pkg" (ordinal 1, parent -1), starting
        // at 5 gives packages [pkg] and classes [Outer, Inner], which `h` renders as
        // "pkg/Outer.Inner".
        while (current != -1) {
            val qualifiedName = (secondary as QualifiedNameTable).names[current] as QualifiedName
            val shortName = (primary as StringTable).strings[qualifiedName.f] as String
            val nameKind = qualifiedName.g!!
            // Ordinals other than 0, 1 and 2 add nothing but still follow the parent link.
            when (nameKind.ordinal) {
                0 -> classNames.addFirst(shortName)
                1 -> packageNames.addFirst(shortName)
                2 -> {
                    classNames.addFirst(shortName)
                    isLocal = true
                }
            }
            current = qualifiedName.d
        }
        return nameresolver.NameParts(packageNames, classNames, isLocal)
    }

    /**
     * Null until `handleEmoji` has added at least one span.
     */
    override fun getResult(): Any? {
        return primary as EmojiSpannable?
    }

    /**
     * For kind 8, the value goes straight to the observer. Any other kind runs the consumer first.
     * If the consumer throws, the error goes to `rest.Fatals.throwIfFatal` and then, if that
     * returns, to `onError`, and `onSuccess` is skipped.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            8 -> {
                (primary as rx.MaybeObserver).onSuccess(value)
            }
            else -> {
                val downstream = primary as rx.SingleObserver
                try {
                    ((secondary as rx.SingleDoOnSuccess).onSuccess as rx.Consumer).accept(value)
                } catch (t: Throwable) {
                    rest.Fatals.throwIfFatal(t)
                    downstream.onError(t)
                    return
                }
                downstream.onSuccess(value)
            }
        }
    }

    override fun onComplete() {
        (primary as rx.MaybeObserver).onComplete()
    }

    /**
     * Any non-zero credit count plays, including a negative one. When a credit is spent, the
     * listener gets the clicked `position` while `selectedPosition` takes the holder's current
     * position. The toast reads the count again after `consumeCredit`. With zero credits, it
     * reports the holder's position as locked and passes an `UnlockCallback` built around this
     * instance.
     */
    fun onItemClick(position: Int) {
        val itemAdapter = secondary as ItemAdapter
        val credits = itemAdapter.creditManager.getCredits()
        val holder = primary as RecyclerView.ViewHolder
        if (credits != 0) {
            itemAdapter.creditManager.consumeCredit()
            itemAdapter.selectedPosition = holder.absoluteAdapterPosition
            itemAdapter.listener.onPlay(position, itemAdapter.context.getString(R.string.live))
            Toast.makeText(
                itemAdapter.context,
                "Your Total Credit (" + itemAdapter.creditManager.getCredits() + ")",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            itemAdapter.listener.onLocked(holder.absoluteAdapterPosition, adapter.UnlockCallback(this, 29))
        }
    }

    override fun l() {
        // Hands the reused search buffer an empty byte array of length 0.
        val empty = androidx.media3.common.util.Util.EMPTY_BYTE_ARRAY
        (secondary as extractor.ParsableByteArray).E(empty.size, empty)
    }

    override fun b(): Boolean {
        return true
    }

    /**
     * For kind 8, the handle is stored into the slot in `secondary` through `setOnce`, and the
     * observer in `primary` is not called here. Any other kind forwards the handle to the
     * downstream observer.
     */
    override fun onSubscribe(disposable: disposables.ResourceHandle) {
        when (kind) {
            8 -> {
                handles.HandleSlots.setOnce(secondary as slots.AtomicSlot, disposable)
            }
            else -> {
                (primary as rx.SingleObserver).onSubscribe(disposable)
            }
        }
    }

    fun getTrackOutput(type: Int): extractor.TrackOutput {
        var index = 0
        while (true) {
            // `primary` lists track types at the same indexes as the sample queues in `secondary`.
            // For example, types [2, 1] with a request for 1 returns the second queue.
            val types = primary as IntArray
            if (index >= types.size) {
                break
            }
            // The first output whose track type matches wins. An unmatched type is logged and gets
            // a fresh `extractor.DiscardingTrackOutput`.
            if (type == types[index]) {
                return (secondary as Array<SampleQueue>)[index]
            }
            index++
        }
        androidx.media3.common.util.Log.w("BaseMediaChunkOutput", "Unmatched track of type: " + type)
        return extractor.DiscardingTrackOutput()
    }

    /**
     * Reads two positions from the consent bits. When `bits.b(start)` is false, the result is
     * `bits.f(end)`. When it is true, the result is the range-section length counted from the
     * position after `start`.
     */
    override fun apply(input: Any?): Any? {
        val bits = input as consent.ConsentBits
        var start = (primary as consent.FieldPosition).b(bits)
        val end = (secondary as consent.FieldPosition).b(bits)
        val result: Int
        if (!bits.b(start)) {
            result = bits.f(end)
        } else {
            start++
            result = consent.RangeSections.length(bits, start)
        }
        return result
    }

    override fun c(exception: Exception) {
        val generator = secondary as SourceGenerator
        val loadData = primary as dataload.LoadData
        val current = generator.h
        // Acts only while the generator's current load is this exact `LoadData`, compared by
        // identity. Callbacks for any other load object are dropped.
        if (current != null && current === loadData) {
            val originalKey = generator.i
            val fetcher = loadData.c
            val dataSource = fetcher.d()
            generator.c.a(originalKey, exception, fetcher, dataSource)
        }
    }

    override fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, metadata: emoji.EmojiMetadata): Boolean {
        // When `metadata.c` has the 4 bit set, no span is added but true is still returned.
        if ((metadata.c and 4) > 0) {
            return true
        }
        if (primary == null) {
            // Created on the first emoji only. Text that is already `Spannable` is wrapped as it
            // is, and any other text is copied into a `SpannableString`. Later calls add their
            // spans to this same wrapper, so one instance serves one text.
            primary = EmojiSpannable(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        val span = emoji.EmojiSpan(metadata)
        (primary as EmojiSpannable).setSpan(span, start, end, 33)
        return true
    }

    // Scans forward for pack headers and their SCR timestamps around the target time.
    override fun e(input: extractor.ExtractorInput, targetTimestamp: Long): extractor.TimestampSearchResult {
        val inputPosition = input.f
        // Reads at most 20000 bytes from the current position into the reused buffer, or fewer
        // when the input has less left.
        val bytesToSearch = Math.min(20000L, input.d - inputPosition).toInt()
        val packetBuffer = secondary as extractor.ParsableByteArray
        packetBuffer.D(bytesToSearch)
        input.e(packetBuffer.a, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var lastScrOffset = -1
        var lastScrTimeUs = C.TIME_UNSET
        while (packetBuffer.a() >= 4) {
            // Moves forward one byte at a time, through `H(1)`, until the four bytes at the read
            // position give 442.
            if (extractor.PsBinarySearchSeeker.peekIntAtPosition(packetBuffer.b, packetBuffer.a) != 442) {
                packetBuffer.H(1)
                continue
            }
            packetBuffer.H(4)
            val scr = PsDurationReader.readScrValueFromPack(packetBuffer)
            if (scr != C.TIME_UNSET) {
                val scrTimeUs = (primary as extractor.TimestampAdjuster).adjustTsTimestamp(scr)
                // The first SCR past the target returns code -1 with that time when no earlier SCR
                // was seen. Otherwise it returns code 0 with the position recorded just after the
                // previous SCR.
                if (scrTimeUs > targetTimestamp) {
                    return if (lastScrTimeUs == C.TIME_UNSET) {
                        extractor.TimestampSearchResult(-1, scrTimeUs, inputPosition)
                    } else {
                        extractor.TimestampSearchResult(0, C.TIME_UNSET, inputPosition + lastScrOffset)
                    }
                }
                // An SCR at or below the target but within 100000 of it returns code 0 at the
                // position just after that SCR. For example, with target 1000000 and SCRs 700000
                // then 950000, the first is recorded and the second returns.
                if (100000L + scrTimeUs > targetTimestamp) {
                    val position = inputPosition + packetBuffer.b
                    return extractor.TimestampSearchResult(0, C.TIME_UNSET, position)
                }
                lastScrOffset = packetBuffer.b
                lastScrTimeUs = scrTimeUs
            }
            // The block passes over the rest of the pack. Every branch that finds too few bytes
            // left calls `G(limit)` and leaves the block, and the outer loop then stops.
            val limit = packetBuffer.c
            run skipPack@{
                if (packetBuffer.a() < 10) {
                    packetBuffer.G(limit)
                    return@skipPack
                }
                packetBuffer.H(9)
                // The low three bits of the value from `u()` give the stuffing length.
                val stuffingLength = packetBuffer.u() and 7
                if (packetBuffer.a() < stuffingLength) {
                    packetBuffer.G(limit)
                    return@skipPack
                }
                packetBuffer.H(stuffingLength)
                if (packetBuffer.a() < 4) {
                    packetBuffer.G(limit)
                    return@skipPack
                }
                if (extractor.PsBinarySearchSeeker.peekIntAtPosition(packetBuffer.b, packetBuffer.a) == 443) {
                    packetBuffer.H(4)
                    val systemHeaderLength = packetBuffer.A()
                    if (packetBuffer.a() < systemHeaderLength) {
                        packetBuffer.G(limit)
                        return@skipPack
                    }
                    packetBuffer.H(systemHeaderLength)
                }
                while (packetBuffer.a() >= 4) {
                    val nextStartCode = extractor.PsBinarySearchSeeker.peekIntAtPosition(packetBuffer.b, packetBuffer.a)
                    // The inner loop stops at 442, at 441, or at any value whose upper 24 bits are
                    // not 1. Each other packet is passed over by the length from `A()`, capped at
                    // `limit`.
                    if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode ushr 8 != 1) {
                        break
                    }
                    packetBuffer.H(4)
                    if (packetBuffer.a() < 2) {
                        packetBuffer.G(limit)
                        break
                    }
                    val pesPacketLength = packetBuffer.A()
                    packetBuffer.G(Math.min(packetBuffer.c, packetBuffer.b + pesPacketLength))
                }
            }
            lastPackEnd = packetBuffer.b
        }
        // When the window ends with every SCR found below the target, it returns code -2 with the
        // last time and the end of the last pack. A window without any SCR gives the no-timestamp
        // result.
        return if (lastScrTimeUs != C.TIME_UNSET) {
            extractor.TimestampSearchResult(-2, lastScrTimeUs, inputPosition + lastPackEnd)
        } else {
            extractor.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
        }
    }

    override fun get(type: kotlin.reflect.KClass<*>, types: ArrayList<*>): Any? {
        val cacheEntry = (secondary as serialcache.ClassCache).get(StdlibCalls.javaClass(type)) as serialcache.ClassCacheEntry
        val cached = cacheEntry.a.get()
        // The per-class entry's parametrized cache is created through `cacheEntry.a` with a
        // `CacheEntryFactory` when empty. Lookups are then keyed by one `TypeArgumentKey` per type
        // argument, in order.
        val parametrizedCache = (if (cached == null) cacheEntry.a(serialcache.CacheEntryFactory(0)) else cached) as serialcache.ParametrizedCacheEntry
        val keys = ArrayList<TypeArgumentKey>(stdlib.Iterables.collectionSizeOrDefault(types, 10))
        for (typeArgument in types as ArrayList<kotlin.reflect.KType>) {
            keys.add(TypeArgumentKey(typeArgument))
        }
        val entries = parametrizedCache.a
        var value = entries.get(keys)
        if (value == null) {
            // A throwing factory is stored as a failure outcome instead of propagating. Later
            // lookups with the same arguments get that stored outcome without calling the factory
            // again.
            var serializer: Any?
            try {
                serializer = (primary as serialcache.ParametrizedSerializerFactory).invoke(type, types) as serialcache.KSerializer
            } catch (t: Throwable) {
                serializer = com.android.billingclient.api.Failures.failure(t)
            }
            val result = stdlib.Outcome(serializer)
            // If another outcome was stored under these keys in the meantime, that stored one is
            // returned instead of this call's result.
            value = entries.putIfAbsent(keys, result)
            if (value == null) {
                value = result
            }
        }
        return (value as stdlib.Outcome).value
    }

    override fun j(data: Any?) {
        val generator = secondary as SourceGenerator
        val loadData = primary as dataload.LoadData
        val current = generator.h
        // Uses the same identity check as `c`, so callbacks for any other load object are ignored.
        if (current != null && current === loadData) {
            val diskCacheStrategy = generator.b.p
            // Non-null data passes this check only when `generator.b.p.a` accepts the fetcher's
            // data source. Then the data goes into `generator.g` and `generator.c.o()` is called.
            // Otherwise the data is handed to `generator.c.b` together with the source key,
            // fetcher, data source and `generator.i`.
            if (data != null && diskCacheStrategy.a(loadData.c.d())) {
                generator.g = data
                generator.c.o()
            } else {
                val sourceKey = loadData.a
                val fetcher = loadData.c
                val dataSource = fetcher.d()
                val originalKey = generator.i
                generator.c.b(sourceKey, data, fetcher, dataSource, originalKey)
            }
        }
    }

    // Validates the header name and value, then replaces any existing entries with the same name.
    fun setHeader(name: String, value: String?) {
        var index = 0
        val headers = secondary as headerbuild.HeaderBuilder
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        for (position in 0 until name.length) {
            val ch = name[position]
            // Rejects any char at or below U+001F or at or above U+007F, so tabs and non-ASCII
            // letters fail. For example, "X-Ñ" fails at index 2 with 0xd1.
            if (ch <= '\u001f' || ch >= '\u007f') {
                val message = String.format(
                    Locale.US, "Unexpected char %#04x at %d in header name: %s",
                    ch.code, position, name
                )
                throw IllegalArgumentException(message)
            }
        }
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        for (position in 0 until value.length) {
            val ch = value[position]
            if (ch <= '\u001f' || ch >= '\u007f') {
                val message = String.format(
                    Locale.US, "Unexpected char %#04x at %d in header value: %s",
                    ch.code, position, value
                )
                throw IllegalArgumentException(message)
            }
        }
        // The list alternates name and value. Matching names are compared ignoring case, so
        // "Accept" replaces "accept".
        val namesAndValues = headers.b
        while (index < namesAndValues.size) {
            if (name.equals(namesAndValues[index] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(index)
                namesAndValues.removeAt(index)
                // Both removals shift the list down by two. The decrement cancels the step below,
                // so the pair that moved into this index is checked too.
                index -= 2
            }
            index += 2
        }
        namesAndValues.add(name)
        // Validation has already rejected chars below U+0020, so trimming can only strip leading
        // and trailing spaces.
        namesAndValues.add(value.trim { it <= ' ' })
    }

    fun setState(state: Any?) {
        (primary as MutableLiveData<Any?>).postValue(state)
        val isSuccess = state is Operation.State.SUCCESS
        val future = secondary as SettableFuture<Any?>
        // `primary` receives every state, but the future completes only on a `SUCCESS` or, with its
        // throwable, a `FAILURE`. Other states leave it pending.
        if (isSuccess) {
            future.set(state as Operation.State.SUCCESS)
        } else if (state is Operation.State.FAILURE) {
            future.setException(state.throwable)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 27 gets a custom form, "Bounds{lower=… upper=…}". Every other kind uses
            // the inherited `toString`.
            27 -> "Bounds{lower=" + (primary as insets.Insets?) + " upper=" + (secondary as insets.Insets?) + "}"
            else -> super.toString()
        }
    }
}
