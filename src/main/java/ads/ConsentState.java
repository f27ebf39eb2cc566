/*
 * State shared along one consent-form chain: consent info, host activity and the form-load failure
 * count.
 */
package ads;

import com.google.android.ump.ConsentInformation;

import nemosofts.online.live.activity.MainActivity;

public final class ConsentState {
    public ConsentInformation consentInfo;
    public MainActivity activity;
    public int formLoadFailures;
}
