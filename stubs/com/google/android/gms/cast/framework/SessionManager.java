// Stand-in for the Cast session manager: no device connects on its own; only a test's own call
// starts or ends a session, and the registered listeners hear of it.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession session;

    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.remove(listener);
    }

    public void startSession() {
        session = new CastSession();
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarting(session);
            listener.onSessionStarted(session, "session");
        }
    }

    /**
     * stopCasting is ignored here, while in the Cast SDK true also stops the receiver app.
     */
    public void endCurrentSession(boolean stopCasting) {
        CastSession ended = session;
        session = null;
        if (ended == null) return;
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnding(ended);
            listener.onSessionEnded(ended, 0);
        }
    }
}
