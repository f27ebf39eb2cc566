// Stand-in for the Cast context: the app's one session manager.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext shared;
    private final SessionManager sessionManager = new SessionManager();

    public static CastContext getSharedInstance(Context context) {
        if (shared == null) shared = new CastContext();
        return shared;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
