/*
 * A static dialog slot, null until set; the private constructor keeps the class from being
 * instantiated.
 */
package util;

import android.app.Dialog;

/**
 * Keeps the one dialog on screen, so its own buttons can reach it.
 */
public final class DialogHolder {
    public static Dialog dialog;

    private DialogHolder() {
    }
}
