// Stand-in for Firebase Auth's reCAPTCHA config response.
package com.google.android.gms.internal.firebase_auth_api;

public class zzafn {
    private final String siteKeyPath;

    public zzafn(String siteKeyPath) {
        this.siteKeyPath = siteKeyPath;
    }

    public String zza() {
        return siteKeyPath;
    }
}
