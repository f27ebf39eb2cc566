/*
 * Runs DispatchRunnable on three kinds of target, each with its own integer, to show that one
 * runnable type picks its action from the pair: 1 steps a ProcessLifecycle down, 5 empties a
 * ReleasableContainer and 7 flushes a DeferredUpdater.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import deferred.DeferredUpdater;
import widgets.ReleasableContainer;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    @Test
    public void delayedPauseSendsPauseThenStopOnlyWhenNothingIsStarted() {
        ProcessLifecycle owner = new ProcessLifecycle();
        owner.h.setCurrentState(Lifecycle.State.RESUMED);
        owner.c = 0; owner.b = 1; owner.d = false; owner.f = false;
        new DispatchRunnable(owner, 1).run();
        assertEquals(Lifecycle.State.STARTED, owner.h.getCurrentState());
        // With b at 1 the first run stopped at STARTED; clearing b lets the second run go on to
        // CREATED and set f.
        owner.b = 0;
        new DispatchRunnable(owner, 1).run();
        assertEquals(Lifecycle.State.CREATED, owner.h.getCurrentState());
        assertEquals(true, owner.f);
    }

    @Test
    public void releaseVisitsEveryChildBeforeRemovingAndDeferredUpdateRunsOnce() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<Boolean> attached = new ArrayList<>();
        // The callback records whether each child still has a parent when it is visited, so two
        // trues show that every visit comes before the removal.
        ReleasableContainer box = new ReleasableContainer(ctx, v -> attached.add(v.getParent() != null));
        box.addView(new View(ctx));
        box.addView(new View(ctx));
        new DispatchRunnable(box, 5).run();
        assertEquals(Arrays.asList(true, true), attached);
        assertEquals(0, box.getChildCount());

        List<Object> got = new ArrayList<>();
        DeferredUpdater u = new DeferredUpdater((v, force) -> { got.add(v); return kotlin.Unit.INSTANCE; });
        u.set("a");
        new DispatchRunnable(u, 7).run();
        // The repeat run adds nothing, so "a" reaches the callback exactly once.
        new DispatchRunnable(u, 7).run();
        assertEquals(Arrays.asList("a"), got);
    }
}
