// Stands in for the player UI bundled with AppLovin: its posted step b hides the controls.
package com.applovin.exoplayer2.ui;

import android.view.View;

public class b_2 {
    public final View controls;

    public b_2(View controls) { this.controls = controls; }

    public static void b(b_2 o) { o.controls.setVisibility(View.GONE); }
}
