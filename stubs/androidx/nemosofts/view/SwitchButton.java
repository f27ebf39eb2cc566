// Stands in for the vendor view library's switch: its posted step c flips the checked state.
package androidx.nemosofts.view;

import android.content.Context;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {
    public SwitchButton(Context context) { super(context); }

    public static void c(SwitchButton b) { b.toggle(); }
}
