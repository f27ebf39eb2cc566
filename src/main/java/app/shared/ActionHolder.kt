package app.shared

import a3.u0_2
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

import androidx.lifecycle.f0_2
import androidx.media3.common.C
import androidx.recyclerview.widget.RecyclerView
import androidx.work.a0_2
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.internal.firebase_auth_api.zzacl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.y_2
import com.google.firebase.auth.internal.RecaptchaActivity
import com.webizzy.shqipflixtv.R

import el.g7_2
import il.n1_2

import java.lang.reflect.Constructor
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import jp.e0_2
import jp.n0_2
import jp.o0_2
import jp.v0_2
import jp.v_2
import jp.z0_2
import jp.z_2

import kn.h0_2

import lq.a1_2
import lq.m0

import m1.t_2

import no.j0_2
import no.k0_2
import no.l0_2

import p4.x_2

import r0.e2_2
import r0.w_2

import t6.b0_2

import t7.x1_2

import tn.p0_2

/**
 * One class serves many unrelated roles, chosen by `kind` and the constructor used. Each
 * constructor fixes what `primary` and `secondary` hold, and every method casts them back. Calling
 * a method on an instance built for another kind fails with ClassCastException or
 * NullPointerException.
 */
class ActionHolder : a0_2, ai.d_2, w_2, sl.h_2, sl.o_2, ks.f_2, a1_2, m1.k_2, j3.h_2, po.f_2,
    OnCompleteListener<Uri>, r6.d_2 {
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(secondary: Any?, flag: Boolean, primary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(fontProviders: HashMap<*, *>, defaultTypeface: pi.b_2) {
        this.kind = 4
        this.primary = fontProviders
        this.secondary = defaultTypeface
    }

    constructor(strings: l0_2, qualifiedNames: k0_2) {
        this.kind = 24
        this.primary = strings
        this.secondary = qualifiedNames
    }

    constructor(rawSubstitution: ab.f_2) {
        this.kind = 16
        val storage = ip.l_2("Type parameter upper bound erasure results")
        this.primary = androidx.media3.session.legacy.d_2.n0(androidx.lifecycle.u0_2(this, 22))
        this.secondary = storage.b(ji.b_2(this, 4))
    }

    constructor(workDatabase: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = workDatabase
        this.secondary = PreferenceInserter(workDatabase, 0)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                this.primary = HashMap<Any?, Any?>()
            }
            12 -> {
                val one: Int = 1
                this.primary = one
                this.secondary = one
            }
            13 -> {
                this.primary = ArrayList<String>()
                this.secondary = HashMap<String, MutableList<Any?>>()
            }
            26 -> {
                this.primary = AtomicLong()
                this.secondary = AtomicLong()
            }
            else -> {
                this.primary = f0_2()
                this.secondary = k6.j()
                // The initial state is published at once, so `primary` holds a value before any
                // later update.
                setState(a0_2.g8)
            }
        }
    }

    constructor(timestampAdjuster: e2.s_2) {
        this.kind = 23
        this.primary = timestampAdjuster
        this.secondary = e2.n_2()
    }

    constructor(compute: dn.c_2) {
        this.kind = 19
        this.primary = compute
        this.secondary = lq.q_2()
    }

    constructor(task: n1_2, future: ScheduledFuture<*>) {
        this.kind = 14
        this.primary = task
        x1_2.m(future, "future")
        this.secondary = future
    }

    constructor(constructorSupplier: hj.d_2) {
        this.kind = 15
        this.primary = constructorSupplier
        this.secondary = AtomicBoolean(false)
    }

    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (bucket in primary as ArrayList<String>) {
            val entries = (secondary as HashMap<String, List<i7.c_2>>).get(bucket) ?: continue
            for (entry in entries) {
                // Results follow bucket order, and a resource class matching in several buckets
                // appears once.
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) &&
                    !result.contains(entry.b)
                ) {
                    result.add(entry.b)
                }
            }
        }
        return result
    }

    @Synchronized
    fun getOrCreateBucket(key: String): List<Any?> {
        // Keys keep their first-insertion order in `primary`, which is the order
        // getResourceClasses visits buckets.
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

    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        // The map is copied once on first call. Later changes to `primary` are not seen by this or
        // any later call.
        if (secondary == null) {
            secondary = Collections.unmodifiableMap(HashMap(primary as HashMap<Any?, Any?>))
        }
        return secondary as Map<*, *>
    }

    fun cancel() {
        (primary as n1_2).c = true
        (secondary as ScheduledFuture<*>).cancel(false)
    }

    fun notifyResult(result: o0.e_2) {
        val status = result.b
        val handler = secondary as Handler
        val callback = primary as j0.g_2
        // Status 0 posts a success with `result.a`; any other status posts that status. Both run
        // on the handler's thread.
        if (status == 0) {
            handler.post(a6.s_2(callback, false, result.a, 28))
        } else {
            handler.post(androidx.viewpager2.widget.p_2(callback, status, 3))
        }
    }

    fun getErasedUpperBound(typeParameter: p0_2, typeAttr: io.a_2): v_2 {
        return (secondary as ip.e_2).invoke(n0_2(typeParameter, typeAttr)) as v_2
    }

    fun createExtractor(vararg args: Any?): j3.o_2? {
        val loadFailed = secondary as AtomicBoolean
        // The lock is the failure flag itself. After a ClassNotFoundException every later call
        // returns null without retrying, while any other failure is rethrown each time.
        val constructor: Constructor<*>? = synchronized(loadFailed) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as hj.d_2).b()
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
        // A null constructor means the extension is unavailable; callers get null rather than an
        // exception.
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as j3.o_2
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    override fun onComplete(task: Task<Uri>) {
        val activity = primary as RecaptchaActivity
        val browserIntent = Intent("android.intent.action.VIEW")
        val defaultHandlerInfo = activity.packageManager.resolveActivity(browserIntent, 0)
        val appPackage = secondary as String?
        if (defaultHandlerInfo != null) {
            val services = activity.packageManager
                .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            if (services != null && !services.isEmpty()) {
                val customTabsIntent = s.g_2().a()
                val intent = customTabsIntent.a
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                customTabsIntent.a(activity, task.result as Uri)
            } else {
                val viewIntent = Intent("android.intent.action.VIEW", task.result as Uri)
                // The browser application id extra is set to the package stored in `secondary`.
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

    fun getTypeface(fontFamily: String?, fontWeight: g7_2?, fontWeightValue: Long?): Typeface {
        var provider = secondary as pi.b_2
        // An unknown or null family falls back to the default provider. A provider returning null
        // falls back to Typeface.DEFAULT.
        if (fontFamily != null) {
            val familyProvider = (primary as HashMap<*, *>).get(fontFamily) as pi.b_2?
            if (familyProvider != null) {
                provider = familyProvider
            }
        }
        val weight = androidx.media3.session.legacy.d_2.e0(fontWeight, fontWeightValue)
        val typeface: Typeface? = provider.getTypefaceFor(weight)
        return typeface ?: Typeface.DEFAULT
    }

    fun handleBackKey(event: KeyEvent?): Boolean? {
        // Only the release (ACTION_UP) of KEYCODE_BACK is handled. Null tells the caller the event
        // was not a back press, and false that no listener is set.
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

    fun getDefaultType(typeAttr: io.a_2): z0_2 {
        val defaultType = typeAttr.f
        if (defaultType != null) {
            val replaced = kc.m_2.E0(defaultType)
            if (replaced != null) {
                return replaced
            }
        }
        // Used only when `typeAttr.f` is absent or `kc.m_2.E0` gives null for it.
        return (primary as pm.m_2).value as lp.f_2
    }

    // Only the first upper bound of the list is examined.
    fun substituteTypes(substitutor: v0_2, bounds: List<*>, typeAttr: io.a_2): rm.i_2 {
        // An upper bound whose declaration is neither a class (`tn.e_2`) nor a type parameter
        // contributes nothing, and an empty list yields an empty result.
        val result = rm.i_2()
        val iterator = bounds.iterator()
        if (iterator.hasNext()) {
            val upperBound = iterator.next() as v_2
            val declaration = upperBound.w().e()
            if (declaration is tn.e_2) {
                val visited = typeAttr.e
                val unwrapped = upperBound.O()
                val replaced: z0_2
                if (unwrapped is jp.q_2) {
                    var lower = unwrapped.c
                    if (!lower.w().parameters.isEmpty() && lower.w().e() != null) {
                        val parameters = lower.w().parameters as Iterable<p0_2>
                        val arguments = ArrayList<o0_2>(qm.m_2.R0(parameters, 10))
                        for (parameter in parameters) {
                            val candidate = qm.k_2.o1(parameter.y0(), upperBound.o()) as o0_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            val argument: o0_2 =
                                if (candidate == null || isVisited || substitutor.f().d(candidate.b()) == null) {
                                    e0_2(parameter)
                                } else {
                                    candidate
                                }
                            arguments.add(argument)
                        }
                        lower = jp.c_2.q(lower, arguments, null, 2)
                    }
                    var upper = unwrapped.d
                    if (!upper.w().parameters.isEmpty() && upper.w().e() != null) {
                        val parameters = upper.w().parameters as Iterable<p0_2>
                        val arguments = ArrayList<o0_2>(qm.m_2.R0(parameters, 10))
                        for (parameter in parameters) {
                            val candidate = qm.k_2.o1(parameter.y0(), upperBound.o()) as o0_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            val argument: o0_2 =
                                if (candidate == null || isVisited || substitutor.f().d(candidate.b()) == null) {
                                    e0_2(parameter)
                                } else {
                                    candidate
                                }
                            arguments.add(argument)
                        }
                        upper = jp.c_2.q(upper, arguments, null, 2)
                    }
                    replaced = jp.d_2.j(lower, upper)
                } else {
                    if (unwrapped !is z_2) {
                        throw androidx.fragment.app.z_2(7)
                    }
                    if (!unwrapped.w().parameters.isEmpty() && unwrapped.w().e() != null) {
                        val parameters = unwrapped.w().parameters as Iterable<p0_2>
                        val arguments = ArrayList<o0_2>(qm.m_2.R0(parameters, 10))
                        for (parameter in parameters) {
                            val candidate = qm.k_2.o1(parameter.y0(), upperBound.o()) as o0_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            val argument: o0_2 =
                                if (candidate == null || isVisited || substitutor.f().d(candidate.b()) == null) {
                                    e0_2(parameter)
                                } else {
                                    candidate
                                }
                            arguments.add(argument)
                        }
                        replaced = jp.c_2.q(unwrapped, arguments, null, 2)
                    } else {
                        replaced = unwrapped
                    }
                }
                result.add(substitutor.g(3, jp.c_2.h(replaced, unwrapped)))
            } else if (declaration is p0_2) {
                val visited = typeAttr.e
                // A type parameter already in the visited set yields the default type instead of
                // recursing into its bounds. This stops the recursion when bounds refer back to
                // one another.
                if (visited != null && visited.contains(declaration)) {
                    result.add(getDefaultType(typeAttr))
                } else {
                    result.addAll(substituteTypes(substitutor, declaration.upperBounds, typeAttr))
                }
            }
        }
        return h0_2.c(result)
    }

    override fun z(call: ks.c_2, response: ks.n0_2) {
        (secondary as ks.k_2).b.execute(a6.s_2(25, this, response))
    }

    fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val statement = androidx.room.RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        // A null id is bound as SQL NULL, which `prerequisite_id=?` never matches, so the list
        // comes back empty.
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
     * Padding is computed from the initial padding plus the current insets, never from the view's
     * current padding. Repeated inset dispatches therefore do not accumulate.
     */
    override fun k(view: View, insets: e2_2): e2_2 {
        val initialPadding = secondary as com.google.android.material.internal.a0_2
        val initialStart = initialPadding.a
        val callback = primary as androidx.appcompat.app.u0_2
        val insetsImpl = insets.a
        val systemBarInsets = insetsImpl.f(7)
        val mandatoryGestureInsets = insetsImpl.f(32)
        val behavior = callback.d as SheetBehavior
        behavior.insetTop = systemBarInsets.b
        val isRtl = y_2.e(view)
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
            // Start and end swap in right-to-left layouts, so the left side takes the initial end
            // padding under RTL.
            paddingLeft = (if (isRtl) initialEnd else initialStart) + leftInset
        }
        val rightInset = systemBarInsets.c
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (if (!isRtl) initialEnd else initialStart) + rightInset
        }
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
        // Layout params are reassigned only when a margin really changed, avoiding a layout pass
        // for identical insets.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val gestureInsetsApplied = callback.c
        if (gestureInsetsApplied) {
            behavior.gestureInsetBottom = mandatoryGestureInsets.d
        }
        // The behavior is updated only if the bottom inset or the gesture inset was applied above.
        if (paddingBottomFromInsets || gestureInsetsApplied) {
            behavior.updatePeekHeight()
        }
        return insets
    }

    override fun onError(error: Throwable) {
        // Kind 8 forwards to an `sl.h_2`; every other kind forwards to an `sl.o_2`.
        when (kind) {
            8 -> {
                (primary as sl.h_2).onError(error)
            }
            else -> {
                (primary as sl.o_2).onError(error)
            }
        }
    }

    override fun i(call: ks.c_2, error: Throwable) {
        (secondary as ks.k_2).b.execute(a6.s_2(26, this, error))
    }

    override fun getString(index: Int): String {
        return (primary as l0_2).c[index] as String
    }

    override fun h(index: Int): String {
        val parts = resolveNameParts(index)
        val packageNames = parts.b as List<*>
        // Packages are joined with "/" and classes with ".". For example, packages [kotlin,
        // collections] and classes [Map, Entry] give "kotlin/collections/Map.Entry".
        val className = qm.k_2.r1(parts.c as Iterable<*>, ".", null, null, null, 62)
        return if (!packageNames.isEmpty()) {
            qm.k_2.r1(packageNames, "/", null, null, null, 62) + "/" + className
        } else {
            className
        }
    }

    override fun g(index: Int): Boolean {
        return resolveNameParts(index).d as Boolean
    }

    // Walks the qualified-name chain from the innermost name outwards.
    fun resolveNameParts(index: Int): pm.n_2 {
        val packageNames = LinkedList<String>()
        val classNames = LinkedList<String>()
        var isLocal = false
        var current = index
        // Each qualified name links to its parent through `d`, and -1 ends the chain. `addFirst`
        // therefore puts the outermost segment first.
        while (current != -1) {
            val qualifiedName = (secondary as k0_2).c[current] as j0_2
            val shortName = (primary as l0_2).c[qualifiedName.f] as String
            val nameKind = qualifiedName.g!!
            when (nameKind.ordinal) {
                0 -> classNames.addFirst(shortName)
                1 -> packageNames.addFirst(shortName)
                2 -> {
                    // Ordinal 2 marks a local class name; it is still placed with the class names
                    // but flags the whole result.
                    classNames.addFirst(shortName)
                    isLocal = true
                }
            }
            current = qualifiedName.d
        }
        return pm.n_2(packageNames, classNames, isLocal)
    }

    override fun getResult(): Any? {
        return primary as t_2?
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            8 -> {
                (primary as sl.h_2).onSuccess(value)
            }
            else -> {
                val downstream = primary as sl.o_2
                // The side action runs before downstream sees the value. If it throws, downstream
                // gets only the error and never the success.
                try {
                    ((secondary as fm.a_2).c as wl.b_2).accept(value)
                } catch (t: Throwable) {
                    tp.m_2.j(t)
                    downstream.onError(t)
                    return
                }
                downstream.onSuccess(value)
            }
        }
    }

    override fun onComplete() {
        (primary as sl.h_2).onComplete()
    }

    fun onItemClick(position: Int) {
        val itemAdapter = secondary as ItemAdapter
        val credits = itemAdapter.creditManager.getCredits()
        val holder = primary as RecyclerView.ViewHolder
        // The toast reads the count after consuming, so it shows the remaining credits. Selection
        // uses the holder's current position, while `onPlay` gets the `position` argument.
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
            itemAdapter.listener.onLocked(holder.absoluteAdapterPosition, j2.y_2(this, 29))
        }
    }

    override fun l() {
        val empty = e2.w_2.f
        (secondary as e2.n_2).E(empty.size, empty)
    }

    override fun b(): Boolean {
        return true
    }

    override fun a(disposable: ul.b_2) {
        when (kind) {
            8 -> {
                // Kind 8 stores the disposable into `secondary` instead of passing it on.
                xl.a_2.e(secondary as dm.q_2, disposable)
            }
            else -> {
                (primary as sl.o_2).a(disposable)
            }
        }
    }

    fun getTrackOutput(type: Int): j3.h0_2 {
        var index = 0
        while (true) {
            val types = primary as IntArray
            if (index >= types.size) {
                break
            }
            // The first output whose track type matches wins. An unmatched type is logged and gets
            // a fresh `j3.n_2`.
            if (type == types[index]) {
                return (secondary as Array<u0_2>)[index]
            }
            index++
        }
        e2.a_2.q("BaseMediaChunkOutput", "Unmatched track of type: " + type)
        return j3.n_2()
    }

    override fun apply(input: Any?): Any? {
        val bits = input as ai.a_2
        var start = (primary as ai.i_2).b(bits)
        val end = (secondary as ai.i_2).b(bits)
        val result: Int
        // When bit `start` is not set, the result is taken at `end`. Otherwise the search starts
        // one past `start`.
        if (!bits.b(start)) {
            result = bits.f(end)
        } else {
            start++
            result = androidx.appcompat.app.a_2.j(bits, start)
        }
        return result
    }

    override fun c(exception: Exception) {
        val generator = secondary as b0_2
        val loadData = primary as x6.o_2
        val current = generator.h
        // Callbacks from a load that the generator has since replaced are ignored by this identity
        // check.
        if (current != null && current === loadData) {
            val originalKey = generator.i
            val fetcher = loadData.c
            val dataSource = fetcher.d()
            generator.c.a(originalKey, exception, fetcher, dataSource)
        }
    }

    override fun d(charSequence: CharSequence, start: Int, end: Int, metadata: m1.q_2): Boolean {
        // Metadata with bit 4 set gets no span but still returns true.
        if ((metadata.c and 4) > 0) {
            return true
        }
        if (primary == null) {
            // The spannable is created lazily on the first span. An input that is already
            // Spannable is wrapped as is, not copied into a SpannableString.
            primary = t_2(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        val span = m1.r_2(metadata)
        (primary as t_2).setSpan(span, start, end, 33)
        return true
    }

    // Scans forward for pack headers and their SCR timestamps around the target time.
    override fun e(input: j3.l_2, targetTimestamp: Long): j3.g_2 {
        val inputPosition = input.f
        val bytesToSearch = Math.min(20000L, input.d - inputPosition).toInt()
        val packetBuffer = secondary as e2.n_2
        packetBuffer.D(bytesToSearch)
        input.e(packetBuffer.a, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var lastScrOffset = -1
        var lastScrTimeUs = C.TIME_UNSET
        while (packetBuffer.a() >= 4) {
            // 442 is the MPEG program stream pack start code 0x000001BA. Any other 4-byte window
            // advances the scan by a single byte, so a header at any offset is found.
            if (o3.a_2.H(packetBuffer.b, packetBuffer.a) != 442) {
                packetBuffer.H(1)
                continue
            }
            packetBuffer.H(4)
            val scr = x_2.c(packetBuffer)
            if (scr != C.TIME_UNSET) {
                val scrTimeUs = (primary as e2.s_2).b(scr)
                // If even the first SCR found is past the target, the result carries that time, so
                // the caller can narrow its search. Otherwise it points back to the last pack seen
                // before the target.
                if (scrTimeUs > targetTimestamp) {
                    return if (lastScrTimeUs == C.TIME_UNSET) {
                        j3.g_2(-1, scrTimeUs, inputPosition)
                    } else {
                        j3.g_2(0, C.TIME_UNSET, inputPosition + lastScrOffset)
                    }
                }
                // A pack within 100000 µs (100 ms) of the target ends the search. For example,
                // target 5,000,000 and SCR 4,950,000 return the position right here.
                if (100000L + scrTimeUs > targetTimestamp) {
                    val position = inputPosition + packetBuffer.b
                    return j3.g_2(0, C.TIME_UNSET, position)
                }
                lastScrOffset = packetBuffer.b
                lastScrTimeUs = scrTimeUs
            }
            val limit = packetBuffer.c
            run skipPack@{
                // Skipping a truncated pack jumps to the buffer limit instead of failing. The
                // outer loop then ends because fewer than 4 bytes remain.
                if (packetBuffer.a() < 10) {
                    packetBuffer.G(limit)
                    return@skipPack
                }
                packetBuffer.H(9)
                // Only the low 3 bits of this byte count stuffing bytes, so 0 to 7 bytes are
                // skipped.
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
                // 443 is the optional system header start code 0x000001BB, followed by a 2-byte
                // length.
                if (o3.a_2.H(packetBuffer.b, packetBuffer.a) == 443) {
                    packetBuffer.H(4)
                    val systemHeaderLength = packetBuffer.A()
                    if (packetBuffer.a() < systemHeaderLength) {
                        packetBuffer.G(limit)
                        return@skipPack
                    }
                    packetBuffer.H(systemHeaderLength)
                }
                while (packetBuffer.a() >= 4) {
                    val nextStartCode = o3.a_2.H(packetBuffer.b, packetBuffer.a)
                    // Stops at the next pack header, at the end code 0x000001B9, or at anything
                    // without the 0x000001 start-code prefix. Every other PES packet is skipped
                    // using its 2-byte length, clamped to the limit.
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
        // When no SCR beyond the target was seen, the last SCR found is returned with the end of
        // its pack. With no SCR at all, the shared empty result is returned.
        return if (lastScrTimeUs != C.TIME_UNSET) {
            j3.g_2(-2, lastScrTimeUs, inputPosition + lastPackEnd)
        } else {
            j3.g_2.d
        }
    }

    override fun f(type: kn.d_2, types: ArrayList<*>): Any? {
        // Serializers are cached per class and then per list of type arguments. `putIfAbsent`
        // makes concurrent callers share whichever result was stored first.
        val cacheEntry = (secondary as lq.q_2).get(h0_2.w(type)) as lq.u0_2
        val cached = cacheEntry.a.get()
        val parametrizedCache = (if (cached == null) cacheEntry.a(lq.p_2(0)) else cached) as lq.z0_2
        val keys = ArrayList<m0>(qm.m_2.R0(types, 10))
        for (typeArgument in types as ArrayList<kn.w_2>) {
            keys.add(m0(typeArgument))
        }
        val entries = parametrizedCache.a
        var value = entries.get(keys)
        if (value == null) {
            var serializer: Any?
            try {
                serializer = (primary as dn.c_2).invoke(type, types) as hq.a_2
            } catch (t: Throwable) {
                serializer = com.android.billingclient.api.r_2.y(t)
            }
            val result = pm.k_2(serializer)
            value = entries.putIfAbsent(keys, result)
            if (value == null) {
                value = result
            }
        }
        return (value as pm.k_2).b
    }

    override fun j(data: Any?) {
        val generator = secondary as b0_2
        val loadData = primary as x6.o_2
        val current = generator.h
        if (current != null && current === loadData) {
            val diskCacheStrategy = generator.b.p
            // Data is kept on the generator only when non-null and the cache strategy accepts its
            // data source. Otherwise it is handed straight to `generator.c.b` with its keys.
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
        val headers = secondary as d3.d_2
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        for (position in 0 until name.length) {
            val ch = name[position]
            // Only printable ASCII from 0x20 to 0x7e is accepted, in both name and value. Tab and
            // non-ASCII characters are rejected.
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
        val namesAndValues = headers.b
        // Names and values sit interleaved in one list: even index is a name, the next is its
        // value. A match removes both, and `index -= 2` cancels the step so the entry that shifted
        // into place is checked. Example: ["A","1","B","2"] with setHeader("a","x") becomes
        // ["B","2","a","x"].
        while (index < namesAndValues.size) {
            if (name.equals(namesAndValues[index] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(index)
                namesAndValues.removeAt(index)
                index -= 2
            }
            index += 2
        }
        namesAndValues.add(name)
        // The stored value drops leading and trailing characters up to and including space. The
        // checks above ran on the untrimmed value.
        namesAndValues.add(value.trim { it <= ' ' })
    }

    fun setState(state: Any?) {
        (primary as f0_2).i(state)
        val isSuccess = state is androidx.work.z_2
        val future = secondary as k6.j
        // `primary` receives every state, but the future completes only on a `z_2` or, with its
        // `c`, an `x_2`. Other states leave it pending.
        if (isSuccess) {
            future.i(state as androidx.work.z_2)
        } else if (state is androidx.work.x_2) {
            future.j(state.throwable)
        }
    }

    override fun toString(): String {
        return when (kind) {
            27 -> "Bounds{lower=" + (primary as j0.c_2?) + " upper=" + (secondary as j0.c_2?) + "}"
            else -> super.toString()
        }
    }
}
