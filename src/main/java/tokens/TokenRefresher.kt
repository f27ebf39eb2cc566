/*
 * TokenLogger writes verbose logs under a fixed tag, and one logger is shared by all refreshers;
 * TokenRefresher holds the handler and runnable used for refreshes, a retry delay that starts at
 * 30 seconds, and the next refresh time, which starts at 0.
 */
package tokens

import android.os.Handler
import android.util.Log

class TokenLogger(private val tag: String) {
    fun v(message: String) {
        Log.v(tag, message)
    }
}

/** Refreshes the sign-in token on [handler]; failures back off through [delaySeconds]. */
class TokenRefresher(@JvmField val handler: Handler, @JvmField val refreshRunnable: Runnable) {
    @JvmField var delaySeconds = 30L
    @JvmField var nextRefreshTimeMillis = 0L

    companion object {
        @JvmField val logger = TokenLogger("TokenRefresher")
    }
}

class TokenManager(@JvmField val refresher: Any)
