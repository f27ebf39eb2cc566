/*
 * Click handler that starts a new clear-cache task on every click. It passes itself to the task,
 * and its c field holds the screen.
 */
package androidx.appcompat.app;

import android.view.View;

import app.actions.ClearCacheTask;

// The settings screen's clear-cache click: runs the task for the screen in c.
public final class ClearCacheClickListener implements View.OnClickListener {

    public final Object c;

    public ClearCacheClickListener(Object c) {
        this.c = c;
    }

    @Override
    public void onClick(View view) {
        new ClearCacheTask(this).execute();
    }
}
