/*
 * Holds per-app state: config starts null, and clients is a plain HashMap keyed by tenant.
 */
package captcha

import com.google.android.gms.internal.firebase_auth_api.zzafn

/** reCAPTCHA state of one app: the last config looked up and a tasks client per tenant. */
class CaptchaState(@JvmField val app: Any?) {
    @JvmField var config: zzafn? = null
    @JvmField val clients = HashMap<Any?, Any?>()
}
