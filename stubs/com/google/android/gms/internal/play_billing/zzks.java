// Stand-in for a Play Billing internal log message part.
package com.google.android.gms.internal.play_billing;

public class zzks {
    public final String value;

    public zzks(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
