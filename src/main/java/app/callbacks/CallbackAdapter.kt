/*
 * Adapts a single object to many callback, factory and logger interfaces, with the constructor's
 * kind deciding the few methods whose behaviour varies. Kind 4 enables consent reading in apply
 * and makes isMet true. Kinds 14 and 15 change the collection construct returns. Most other
 * callbacks ignore their input or throw, so only the interface methods with bodies do work. A
 * loaded interstitial ad is handed to YandexInterstitialLoader's shared field. The companion's
 * eraseUpperBound is separate from the instance state and chooses a type projection from
 * attributes and variance.
 */
package app.callbacks

import android.graphics.Bitmap

import androidx.fragment.app.z_2

import com.adcolony.sdk.v3
import com.google.gson.internal.ObjectConstructor
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

import ads.YandexInterstitialLoader

import app.shared.ActionHolder

import attributes.TypeAttributes

import consent.ConsentCondition
import consent.ConsentField
import consent.ConsentFunction
import consent.ConsentReader

import deps.Dependency

import descriptors.TypeParameter

import enums.EnumOrdinals

import extract.PositionMap
import extract.TrackSink
import extract.TrackWriter

import fragments.FragmentHolder

import holder.AdapterHolder

import images.BitmapCallback

import imaging.ImageDetails

import logging.LevelLogger

import model.Update

import storage.StorageDefaults
import storage.StorageManager

import subtitles.SubtitleFormatFactory
import subtitles.SubtitleFormatParser

import typeutils.TypeParameterUtils

import types.KotlinType
import types.Projection
import types.Projections
import types.TypedProjection

import updates.UpdateListener

import values.ValueCallback

import java.io.PrintStream
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level

/**
 * kind is fixed at construction and read by apply, isMet and construct; any value those methods do
 * not test gets their default path.
 */
class CallbackAdapter(val kind: Int) :
    BitmapCallback, ConsentFunction, ConsentCondition, ValueCallback, v3, ObjectConstructor<Any>,
    InterstitialAdLoadListener, UpdateListener, SubtitleFormatFactory,
    FragmentHolder, LevelLogger, TrackSink {

    /**
     * Fixes kind to 9, so apply throws, isMet is false and construct returns a LinkedHashMap;
     * storageManager is not read.
     */
    constructor(storageManager: StorageManager) : this(9) {
        // The label and the map are not kept.
        val label = StorageDefaults.label
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Fixes kind to 20, which also takes every default path; c is not read.
     */
    constructor(c: Dependency) : this(20)

    /**
     * Returns 1 for every format, including null.
     */
    override fun behaviorFor(format: androidx.media3.common.TrackFormat?): Int {
        return 1
    }

    /**
     * Always throws, in line with supportsFormat returning false, so callers must check
     * supportsFormat before asking for a parser.
     */
    override fun create(format: androidx.media3.common.TrackFormat?): SubtitleFormatParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun supportsFormat(format: androidx.media3.common.TrackFormat?): Boolean {
        return false
    }

    override fun a(o: Any?) {
        // NO-OP
    }

    override fun finishTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * The cast runs before the kind test, so a non-reader argument fails with ClassCastException
     * whatever the kind; null passes the cast and reaches readFrom when kind is 4.
     */
    override fun apply(o: Any?): Any? {
        val reader = o as ConsentReader?
        if (kind == 4) {
            return ConsentField.PPTC_CUSTOM_PURPOSES_CONSENT.readFrom(reader)
        }
        throw UnsupportedOperationException()
    }

    override fun clear() {
        // NO-OP
    }

    /**
     * True only for kind 4, the one kind for which apply returns instead of throwing.
     */
    override fun isMet(): Boolean {
        return kind == 4
    }

    override fun onValue(o: Any?) {
        // NO-OP
    }

    /**
     * Writes to standard output, e.g. Level.INFO with "ready" prints "[INFO] ready".
     */
    override fun log(level: Level?, s: String?) {
        System.out.println("[$level] $s")
    }

    /**
     * Each call returns a new empty collection: kind 15 gives a sorted concurrent map, kind 14 an
     * insertion-ordered set, any other kind an insertion-ordered map.
     */
    override fun construct(): Any {
        if (kind == 15) return ConcurrentSkipListMap<Any, Any>()
        if (kind == 14) return LinkedHashSet<Any>()
        return LinkedHashMap<Any, Any>()
    }

    /**
     * Prints the same line as the two-argument log, then the stack trace to the same stream, so
     * the two stay together.
     */
    override fun log(level: Level?, s: String?, e: Throwable) {
        val out: PrintStream = System.out
        out.println("[$level] $s")
        e.printStackTrace(out)
    }

    /**
     * Overwrites the loader's shared field, replacing any earlier ad; a failed load below leaves
     * the field as it was.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        YandexInterstitialLoader.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(e: AdRequestError) {
        // NO-OP
    }

    override fun onBitmap(bitmap: Bitmap?, details: ImageDetails?) {
        // NO-OP
    }

    fun createHolder(): AdapterHolder {
        return AdapterHolder(this)
    }

    override fun onUpdate(update: Update?) {
        // NO-OP
    }

    override fun openTrack(i1: Int, i2: Int): TrackWriter {
        throw UnsupportedOperationException()
    }

    override fun setPositionMap(positionMap: PositionMap?) {
        throw UnsupportedOperationException()
    }

    companion object {
        // Picks the projection for the type parameter from the attribute mode and its variance.
        @JvmStatic
        fun eraseUpperBound(
            typeParameter: TypeParameter,
            attr: TypeAttributes,
            typeParameterUpperBoundEraser: ActionHolder,
            erasedUpperBound: KotlinType
        ): Projection {

            // Attributes whose mode is not fixed are replaced by a copy with mode 1; fixed
            // attributes are used unchanged.
            val flexibleId = attr.let { if (it.modeFixed) it else it.withMode(1) }

            // Ordinals 0 and 1 take the variance path, 2 projects the erased bound with kind 1,
            // and any other ordinal throws.
            val upperBounds = EnumOrdinals.ordinal(flexibleId.mode).let {
                if (it == 0 || it == 1) {
                    // Variance 1 or 3 sets definedInKotlin, 2 clears it, and any other value
                    // throws NullPointerException.
                    val definedInKotlin = when (typeParameter.variance()) {
                        1, 3 -> true
                        2 -> false
                        else ->
                            throw NullPointerException()
                    }

                    if (!definedInKotlin) {
                        // When definedInKotlin is false, the owner's fallback type is used instead
                        // of the erased bound.
                        TypedProjection(
                            1,
                            TypeParameterUtils.ownerOf(typeParameter).fallbackType()
                        )
                    } else {
                        val typeConstructor = erasedUpperBound.constructor
                        val parameters = typeConstructor.parameters

                        // A bound whose constructor has parameters is projected with kind 3; a
                        // parameterless one is delegated to Projections.forParameter with the
                        // adjusted attributes.
                        if (!parameters.isEmpty()) {
                            TypedProjection(
                                3,
                                erasedUpperBound
                            )
                        } else {
                            Projections.forParameter(typeParameter, flexibleId)
                        }
                    }
                } else if (it == 2) {
                    TypedProjection(
                        1,
                        erasedUpperBound
                    )
                } else {
                    throw z_2(7)
                }
            }

            return upperBounds
        }
    }
}
