// Stand-in for the UMP ConsentInformation: consent is not required unless a test sets it.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public int status = ConsentStatus.NOT_REQUIRED;
    public boolean formAvailable;

    public int getConsentStatus() {
        return status;
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // Succeeds without changing status or form availability, while the real call fetches both
        // and can fail.
        UserMessagingPlatform.post(success::onConsentInfoUpdateSuccess);
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0, NOT_REQUIRED = 1, REQUIRED = 2, OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
