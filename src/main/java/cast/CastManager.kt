package cast

import android.app.Activity
import com.google.android.gms.cast.framework.CastSession

/** Follows the Cast session of a player screen. */
class CastManager(@JvmField val activity: Activity) {
    @JvmField var session: CastSession? = null

    fun onSessionConnected(session: CastSession) {
        this.session = session
    }

    fun onSessionDisconnected() {
        session = null
    }
}
