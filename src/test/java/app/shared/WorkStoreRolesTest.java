/*
 * The same classes serve different roles depending on which constructor builds them. Here
 * MultiRoleHandler acts as a preference store over a WorkDatabase and as a token registry keyed by
 * WorkId. ActionHolder acts as a reader of dependent work ids and as an operation whose future
 * completes when a terminal state is set. Each test builds its own database or objects, so no
 * state passes between tests.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.work.Operation;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkSpec;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import worktokens.WorkToken;

@RunWith(RobolectricTestRunner.class)
public class WorkStoreRolesTest {

    @Test
    public void storesPreferencesAndReadsDependents() {
        // Runnable::run executes the database's background work inline on the test thread, so no
        // waiting is needed. The cast is needed because the handlers below are built from the
        // implementation type.
        WorkDatabase_Impl db = (WorkDatabase_Impl) WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, true);
        MultiRoleHandler preferences = new MultiRoleHandler(db);
        // A key that was never stored reads back as null rather than as a default number.
        assertNull(preferences.readLongValue("k"));
        preferences.insertRecord(new Preference("k", 42L));
        assertEquals(Long.valueOf(42), preferences.readLongValue("k"));

        // Both work specs are inserted before the dependency row that names them.
        db.workSpecDao().insertWorkSpec(new WorkSpec("a", "W"));
        db.workSpecDao().insertWorkSpec(new WorkSpec("b", "W"));
        // The row records that "b" depends on "a", so asking for the dependents of "a" yields
        // ["b"].
        new PreferenceInserter(db, 0).insert(new Dependency("b", "a"));
        ActionHolder dependencies = new ActionHolder(db);
        assertEquals(List.of("b"), dependencies.getDependentWorkIds("a"));
        // A null id gives an empty list rather than an exception.
        assertEquals(List.of(), dependencies.getDependentWorkIds(null));
    }

    @Test
    public void tokensAreSharedPerWorkIdAndRemovedBySpec() {
        MultiRoleHandler tokens = new MultiRoleHandler(0);
        WorkId first = new WorkId("s", 0);
        WorkToken token = tokens.getOrCreate(first);
        // Asking again for an equal WorkId returns the very same token instance, not a new one.
        assertSame(token, tokens.getOrCreate(first));
        tokens.getOrCreate(new WorkId("s", 1));
        tokens.getOrCreate(new WorkId("other", 0));
        // Three tokens exist, two of them under spec "s" with generations 0 and 1. Removal by spec
        // id drops and returns both of those, leaving only the "other" token.
        assertEquals(2, tokens.removeByWorkSpecId("s").size());
        assertFalse(tokens.containsEntry(first));
        // removeEntry returns the removed token, whose id still carries its WorkSpec id.
        assertEquals("other", tokens.removeEntry(new WorkId("other", 0)).id.getWorkSpecId());
    }

    @Test
    public void operationFutureCompletesOnSuccessOrFailure() throws Exception {
        ActionHolder operation = new ActionHolder(0);
        // getSecondary exposes the operation's future, which stays pending until a terminal state
        // is set.
        SettableFuture<?> future = (SettableFuture<?>) operation.getSecondary();
        assertFalse(future.isDone());
        // A SUCCESS state completes the future with that same state object.
        operation.setState(Operation.SUCCESS);
        assertSame(Operation.SUCCESS, future.get());

        ActionHolder failed = new ActionHolder(0);
        failed.setState(new Operation.State.FAILURE(new IOException("disk")));
        // A FAILURE state fails the future instead, so get() throws an ExecutionException wrapping
        // the IOException given to the state.
        ExecutionException e = assertThrows(ExecutionException.class, () -> ((SettableFuture<?>) failed.getSecondary()).get());
        assertEquals("disk", e.getCause().getMessage());
    }
}
