// Stand-in for Firebase Auth's internal string checks.
package com.google.android.gms.internal.firebase_auth_api;

public class zzah {
    public static boolean zzc(String s) {
        return s == null || s.isEmpty();
    }
}
