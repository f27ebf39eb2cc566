// Stands in for an InMobi SDK internal: the click target of a native ad view.
package com.inmobi.media;

import android.view.View;

public interface a8_2 {
    void a(View view);
}
