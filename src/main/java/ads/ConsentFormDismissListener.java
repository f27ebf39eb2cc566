/*
 * Runs when the user closes the consent form and, unless the status is now OBTAINED, starts a
 * fresh form load with the same shared state, so loading, showing and dismissing repeat until
 * consent is given or the loader stops retrying.
 */
package ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentState state;

    public ConsentFormDismissListener(ConsentState state) {
        this.state = state;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // Load the form again until consent has been obtained.
        if (state.consentInfo.getConsentStatus() != ConsentInformation.ConsentStatus.OBTAINED) {
            ConsentFormLoader consentFormLoader = new ConsentFormLoader(state);
            UserMessagingPlatform.loadConsentForm(state.activity, consentFormLoader, consentFormLoader);
        }
    }
}
