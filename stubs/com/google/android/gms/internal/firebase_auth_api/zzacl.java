// Stand-in for Firebase Auth's reCAPTCHA launch-failure report.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;
import android.util.Log;

public class zzacl {
    public static String lastFailedPackage;

    public static void zzb(Context context, String packageName) {
        lastFailedPackage = packageName;
        Log.e("RecaptchaActivity", "Could not open reCAPTCHA for " + packageName);
    }
}
