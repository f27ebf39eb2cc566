// Stands in for the vendor view library's toggle: its posted step e flips the checked state.
package androidx.nemosofts.view;

import android.content.Context;
import android.widget.CompoundButton;

public class ToggleView extends CompoundButton {
    public ToggleView(Context context) { super(context); }

    public static void e(ToggleView v) { v.toggle(); }
}
