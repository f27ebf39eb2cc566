/*
 * Runs one of a fixed set of actions on a target when posted to a handler or executor, with the
 * kind chosen at construction selecting the action. Each branch casts the target to the type that
 * action needs, so a mismatched target throws ClassCastException when the runnable runs. Kinds 0
 * to 28 are tested in order and the first match returns. Any other kind falls through to the
 * BiddingBaseManager call at the end. Kind 13 chains to kind 14 by posting a new instance, which
 * splits focusing and showing the keyboard across two messages.
 */
package app.dispatch

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.lifecycle.ProcessLifecycle
import androidx.lifecycle.Lifecycle
import androidx.nemosofts.view.SwitchButton
import androidx.nemosofts.view.ToggleView
import androidx.work.CoroutineWorker

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.DropdownMenuEndIcon
import com.ironsource.environment.thread.IronSourceThreadManager
import com.onesignal.common.threading.j
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard
import com.startapp.sdk.internal.k8_2
import com.startapp.sdk.internal.ti_2
import com.startapp.sdk.internal.z7_2
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager

import compat.SystemServices

import deferred.DeferredUpdater

import fonts.FontSpec

import items.Item
import items.ItemCallback

import viewtools.ViewVisitors

import widgets.ReleasableContainer
import widgets.VisibilityTracker

import java.util.concurrent.CountDownLatch

/**
 * target is stored untyped; its required type depends on kind, as listed in each branch below.
 */
class DispatchRunnable(val target: Any, val kind: Int) :
    Runnable {

    override fun run() {
        /** [CarouselLayoutManager] */
        if (kind == 0) {
            (target as CarouselLayoutManager).refreshKeylineState()
            return
        }
        /** [ProcessLifecycle] */
        if (kind == 1) {
            val v = target as ProcessLifecycle
            // When c is zero, d is set and ON_PAUSE is sent; because d is then true, a run where b
            // is also zero sends ON_STOP right after in the same pass.
            if (v.c == 0) {
                v.d = true
                v.h.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
            if (v.b == 0 && v.d) {
                v.h.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                v.f = true
            }
            return
        }
        /** [SwitchButton] */
        if (kind == 2) {
            SwitchButton.c(target as SwitchButton)
            return
        }
        /** [ToggleView] */
        if (kind == 3) {
            ToggleView.e(target as ToggleView)
            return
        }
        /** [CoroutineWorker] */
        if (kind == 4) {
            (target as CoroutineWorker).onStopped()
            return
        }
        /** [ReleasableContainer] */
        if (kind == 5) {
            val f = target as ReleasableContainer
            var i = 0
            // childCount is read each iteration; a null child at an index below it throws
            // IndexOutOfBoundsException.
            while (i < f.childCount) {
                val child = f.getChildAt(i) ?: throw IndexOutOfBoundsException()
                // Each child is visited while still attached, and only after the loop are all
                // children removed.
                ViewVisitors.visit(f.`getReleaseViewVisitor$div_release`(), child)
                i++
            }
            f.removeAllViews()
            return
        }
        /** [VisibilityTracker] */
        if (kind == 6) {
            (target as VisibilityTracker).scheduled = false
            return
        }
        /** [DeferredUpdater] */
        if (kind == 7) {
            val e = target as DeferredUpdater
            // The stored value is re-applied with true only when an update is pending; pending is
            // cleared either way, so a repeated run does nothing until it is set again.
            if (e.pending) {
                e.update(e.value, true)
            }
            e.pending = false
            return
        }
        /** [AppLovinFullscreenActivity] */
        if (kind == 8) {
            AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            return
        }
        /** [com.applovin.exoplayer2.ui.b_2] */
        if (kind == 9) {
            com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            return
        }
        /** [AppLovinCommunicatorMessage] */
        if (kind == 10) {
            MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            return
        }
        /** [MaxNativeAdView] */
        if (kind == 11) {
            MaxNativeAdView.c(target as MaxNativeAdView)
            return
        }
        /** [MaxAdPlacer] */
        if (kind == 12) {
            MaxAdPlacer.c(target as MaxAdPlacer)
            return
        }
        /** [EditText] */
        if (kind == 13) {
            val v = target as EditText
            // Focus is requested now, and the keyboard request is posted as kind 14 on the same
            // view so it runs in a later message on that view's queue.
            v.requestFocus()
            v.post(DispatchRunnable(v, 14))
            return
        }
        if (kind == 14) {
            val v = target as View
            (SystemServices.getSystemService(v.context, InputMethodManager::class.java))
                .showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            return
        }
        /** [FontSpec] */
        if (kind == 15) {
            (target as FontSpec).let {
                (it.callback as ItemCallback?)?.onItem((it.item as Item?), (it.view as View?), true)
            }
            return
        }
        /** [com.google.android.material.textfield.ClearTextEndIcon] */
        if (kind == 16) {
            (target as com.google.android.material.textfield.ClearTextEndIcon).animateIcon(true)
            return
        }
        /** [DropdownMenuEndIcon] */
        if (kind == 17) {
            val v = target as DropdownMenuEndIcon
            // The popup state is read once and the same value is passed to t and stored in m, so
            // both see one reading.
            val e = v.h.isPopupShowing
            v.t(e)
            v.m = e
            return
        }
        /** [TextInputLayout] */
        if (kind == 18) {
            (target as TextInputLayout).editText?.requestLayout()
            return
        }
        /** [com.google.android.material.timepicker.TimePickerTextInputPresenter] */
        if (kind == 19) {
            (target as com.google.android.material.timepicker.TimePickerTextInputPresenter).invalidate()
            return
        }
        /** [CountDownLatch] */
        if (kind == 20) {
            IronSourceThreadManager.c(target as CountDownLatch)
            return
        }
        /** [com.monetization.ads.mediation.banner.d_2] */
        if (kind == 21) {
            com.monetization.ads.mediation.banner.e_2.b(target as com.monetization.ads.mediation.banner.d_2)
            return
        }
        /** [j] */
        if (kind == 22) {
            com.onesignal.core.internal.application.impl.n_2.b(target as j)
            return
        }
        /** [com.onesignal.core.internal.purchases.impl.h_2] */
        if (kind == 23) {
            com.onesignal.core.internal.purchases.impl.h_2.a(target as com.onesignal.core.internal.purchases.impl.h_2)
            return
        }
        /** [BannerStandard] */
        if (kind == 24) {
            BannerStandard.c(target as BannerStandard)
            return
        }
        /** [k8_2] */
        if (kind == 25) {
            (target as k8_2).c()
            return
        }
        /** [ti_2] */
        if (kind == 26) {
            (target as ti_2).a()
            return
        }
        /** [z7_2] */
        if (kind == 27) {
            z7_2.a(target as z7_2)
            return
        }
        /** [IUnityAdsTokenListener] */
        if (kind == 28) {
            UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            return
        }
        /** [BiddingBaseManager] */
        BiddingBaseManager.c(target as BiddingBaseManager)
    }
}
