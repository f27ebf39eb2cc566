// Stand-in for Play Billing's internal logging helper.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public class zze {
    public static void zzm(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
