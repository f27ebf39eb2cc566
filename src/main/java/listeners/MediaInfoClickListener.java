/*
 * A click handler that dismisses the shared dialog in DialogHolder's static field. All instances
 * do the same thing, and nothing happens when no dialog is set.
 */
package listeners;

import android.view.View;

import util.DialogHolder;

/**
 * Close (1) and back (2) on the media info dialog: both dismiss it.
 */
public final class MediaInfoClickListener implements View.OnClickListener {
    public final int type;

    public MediaInfoClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (DialogHolder.dialog != null) {
            DialogHolder.dialog.dismiss();
        }
    }
}
