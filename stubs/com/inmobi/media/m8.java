// Stands in for an InMobi SDK internal: a native ad view's click dispatcher.
package com.inmobi.media;

import android.view.View;

public class m8 {
    public static void a(m8 owner, a8_2 target, View view) {
        target.a(view);
    }
}
