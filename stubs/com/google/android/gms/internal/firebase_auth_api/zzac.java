// Stand-in for Firebase Auth's internal string splitter.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

public class zzac {
    private final char separator;

    private zzac(char separator) {
        this.separator = separator;
    }

    public static zzac zza(char separator) {
        return new zzac(separator);
    }

    public List<String> zza(CharSequence text) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == separator) {
                parts.add(text.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        return parts;
    }
}
