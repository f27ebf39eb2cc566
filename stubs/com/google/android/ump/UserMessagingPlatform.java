// Stand-in for the UMP UserMessagingPlatform: one consent state per process, form loads answer on the main looper.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation info;
    // Set by a test: form loads fail, as on a device with no network.
    public static boolean offline;
    public static int formLoads;

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (info == null) info = new ConsentInformation();
        return info;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success, OnConsentFormLoadFailureListener failure) {
        formLoads++;
        post(() -> {
            if (offline) failure.onConsentFormLoadFailure(new FormError()); else success.onConsentFormLoadSuccess(new ConsentForm());
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
