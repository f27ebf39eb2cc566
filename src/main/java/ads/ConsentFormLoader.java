/*
 * Drives the UMP consent flow for a MainActivity: after a consent-info update it loads the form,
 * and once the form is loaded it shows it if the status is REQUIRED or UNKNOWN. Each step creates
 * a new loader around the same ConsentState, so the failure counter carries across all retries and
 * dismiss cycles.
 */
package ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Loads the consent form and shows it while consent is still required. */
public final class ConsentFormLoader implements
        com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener{

    public final ConsentState state;

    public ConsentFormLoader(ConsentState state) {
        this.state = state;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (state.consentInfo.isConsentFormAvailable()) {
            ConsentFormLoader consentFormLoader = new ConsentFormLoader(state);
            UserMessagingPlatform.loadConsentForm(state.activity, consentFormLoader, consentFormLoader);
        }
    }

    @Override
    public void onConsentFormLoadSuccess(final ConsentForm consentForm) {
        // When the status is OBTAINED or NOT_REQUIRED at this point, the loaded form is dropped
        // unshown and the chain ends.
        if (state.consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED || state.consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
            ConsentFormDismissListener consentFormDismissListener = new ConsentFormDismissListener(state);
            consentForm.show(state.activity, consentFormDismissListener);
        }
    }

    @Override
    public void onConsentFormLoadFailure(final FormError formError) {
        // A failure starts another load at once with a new loader, up to three failures in all.
        if (++state.formLoadFailures < 3) {
            // The counter lives in the shared state: the first and second failures start a retry,
            // and the third stops.
            ConsentFormLoader consentFormLoader = new ConsentFormLoader(state);
            UserMessagingPlatform.loadConsentForm(state.activity, consentFormLoader, consentFormLoader);
        }
    }
}
