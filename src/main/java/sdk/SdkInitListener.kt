/*
 * One listener type serving two ad SDKs' initialization callbacks; instances are told apart only
 * by kind, and both callbacks do nothing.
 */
package sdk

import com.ironsource.mediationsdk.sdk.InitializationListener

// Kind 20 listens to the ironSource init, kind 21 to the Yandex one; nothing waits on either.
class SdkInitListener(@JvmField val kind: Int) : InitializationListener,
    com.yandex.mobile.ads.common.InitializationListener {
    override fun onInitializationComplete() {}
    override fun onInitializationCompleted() {}
}
