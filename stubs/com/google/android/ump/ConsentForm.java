// Stand-in for the UMP ConsentForm: showing it records the user's consent, then reports the dismissal.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    public static int shown;

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        shown++;
        UserMessagingPlatform.post(() -> {
            UserMessagingPlatform.getConsentInformation(activity).status = ConsentInformation.ConsentStatus.OBTAINED;
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
