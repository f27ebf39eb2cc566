// Stands in for the vendor view library's click listener; kind 1 toggles the check box it is given.
package androidx.nemosofts.view;

import android.view.View;
import android.widget.Checkable;

public class j implements View.OnClickListener {
    private final Checkable box;
    private final int kind;

    public j(Checkable box, int kind) {
        this.box = box;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) box.toggle();
    }
}
