// Stand-in for a Cast session: no device is ever connected here.
package com.google.android.gms.cast.framework;

public class CastSession {
    public boolean isConnected() {
        // Always false here, while a real session reports its live connection.
        return false;
    }
}
