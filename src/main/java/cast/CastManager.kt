/*
 * Tracks the current Cast session and switches the player screen: a connect stores the session and
 * hides the player, and a disconnect clears it and shows the player again.
 */
package cast

import com.google.android.gms.cast.framework.CastSession
import nemosofts.online.live.activity.EmbeddedPlayerActivity

/** Follows the Cast session of a player screen: the Chromecast screen stands in for the player while it lasts. */
class CastManager(@JvmField val activity: EmbeddedPlayerActivity) {
    @JvmField var session: CastSession? = null

    fun onSessionConnected(session: CastSession) {
        this.session = session
        activity.showPlayer(false)
    }

    fun onSessionDisconnected() {
        session = null
        activity.showPlayer(true)
    }
}
