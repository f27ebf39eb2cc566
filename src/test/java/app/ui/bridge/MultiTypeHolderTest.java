/*
 * MultiTypeHolder takes a different role for each constructor. The roles tested here are a sign-up
 * result handler, a Gson response converter, a callback that resumes a waiting caller, a legacy
 * class-header visitor, a printable header snapshot, and a drawer dismiss action. Each test builds
 * only the role it checks, next to real collaborators such as an activity, a Gson adapter, a
 * ClassHeaderReader or a DrawerLayout.
 */
package app.ui.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import androidx.fragment.app.z_2;
import com.android.billingclient.api.Failures;
import header.ClassHeaderReader;
import metadata.ArrayVisitor;
import naming.Identifier;
import nemosofts.online.live.activity.SignInActivity;
import nemosofts.online.live.activity.SignUpActivity;
import okhttp3.ResponseBody;
import rest.ApiResponse;
import rest.HttpServiceCall;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {
    @Test
    public void signUpResultPutsEmailErrorsOnTheFieldAndSuccessOpensSignIn() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        MultiTypeHolder holder = new MultiTypeHolder(activity, 29);
        // With "0" as the second argument, the message becomes the error shown on the email field,
        // and no screen is started.
        holder.onRegisterEnd("1", "0", "Email already used", null, null, null);
        assertEquals("Email already used", activity.editEmail.getError().toString());
        // With "1" and the user's details, the holder starts SignInActivity with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        holder.onRegisterEnd("1", "1", "Registered", "7", "a", "a@b.c");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void converterReadsOneDocumentAndRejectsTrailingContent() {
        Gson gson = new Gson();
        TypeAdapter<?> adapter = gson.getAdapter(List.class);
        MultiTypeHolder conv = new MultiTypeHolder(gson, adapter);
        // A single JSON array converts to a List of its two elements.
        assertEquals(2, ((List<?>) conv.convert(ResponseBody.create("[1,2]", null))).size());
        try {
            // The first array reads fine, but the converter then finds more content before the end
            // of the document and throws JsonIOException.
            conv.convert(ResponseBody.create("[1] [2]", null));
            fail();
        } catch (JsonIOException expected) {
        }
    }

    @Test
    public void awaitResumesWithBodyOrFailure() throws Exception {
        List<Object> got = new ArrayList<>();
        // Each resumption appends its value to got, so the three responses below land at indexes
        // 0, 1 and 2 in order.
        MultiTypeHolder await = new MultiTypeHolder((async.Resumable) got::add, 3);
        HttpServiceCall call = new HttpServiceCall();
        // The call's tags carry the invoked method. Its name appears in the message produced when
        // a body is null.
        call.tags.put(rest.MethodInvocation.class, new rest.MethodInvocation(Object.class.getMethod("toString")));
        // A 200 with body "ok" resumes with the body itself.
        await.onResponse(call, new ApiResponse(200, "ok", null));
        // A 404 resumes with a Failure whose exception records kind 404.
        await.onResponse(call, new ApiResponse(404, null, "x"));
        // A 204 with no body resumes with a Failure whose message names java.lang.Object.toString.
        await.onResponse(call, new ApiResponse(204, null, null));
        assertEquals("ok", got.get(0));
        assertEquals(404, ((z_2) ((Failures.Failure) got.get(1)).exception).kind);
        assertTrue(((Failures.Failure) got.get(2)).exception.getMessage().startsWith("Response from java.lang.Object.toString was null"));
    }

    @Test
    public void legacyHeaderReaderKeepsVersionClassNameAndArrays() {
        ClassHeaderReader reader = new ClassHeaderReader();
        MultiTypeHolder v = new MultiTypeHolder(reader, 5);
        // The version array {1, 4} is stored as the reader's metadataVersion.
        v.visit(new Identifier("version"), new int[] {1, 4});
        // An int given for multifileClassName is not taken as a name, so that field stays null.
        v.visit(new Identifier("multifileClassName"), 3);
        // An array name the visitor doesn't handle gives a null visitor, so its values are
        // ignored.
        assertEquals(null, v.visitArray(new Identifier("other")));
        // Values visited under filePartClassNames end up in reader.data.
        ArrayVisitor data = v.visitArray(new Identifier("filePartClassNames"));
        data.visit("A");
        data.visitEnd();
        ArrayVisitor strings = v.visitArray(new Identifier("strings"));
        strings.visit("s");
        strings.visitEnd();
        assertEquals(4, reader.metadataVersion[1]);
        assertEquals(null, reader.multifileClassName);
        assertEquals("A", reader.data[0]);
        assertEquals("s", reader.strings[0]);
    }

    // The header snapshot prints "name: value" lines as built; dismiss closes an open drawer unless it is locked open.
    @Test
    public void headersPrintAsBuiltAndDismissClosesOnlyAnUnlockedDrawer() {
        headerbuild.HeaderBuilder builder = new headerbuild.HeaderBuilder();
        // The builder's list holds names and values in turn: "a", "1", then "b", "2".
        builder.b.addAll(Arrays.asList("a", "1", "b", "2"));
        MultiTypeHolder headers = new MultiTypeHolder(builder);
        // Clearing the builder after construction doesn't change the printed text, so the holder's
        // output doesn't depend on the builder's later state.
        builder.b.clear();
        assertEquals("a: 1\nb: 2\n", headers.toString());
        Context ctx = RuntimeEnvironment.getApplication();
        DrawerLayout drawer = new DrawerLayout(ctx);
        View panel = new View(ctx);
        // Adding the panel with START gravity makes it a drawer of this layout.
        drawer.addView(panel, new DrawerLayout.LayoutParams(10, 10, Gravity.START));
        MultiTypeHolder dismiss = new MultiTypeHolder(drawer, 0);
        // Locking the panel open also opens it, so it is open when the dismiss action is first
        // tried.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, panel);
        // While the drawer is locked open, perform refuses and returns false.
        assertFalse(dismiss.perform(panel));
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, panel);
        // Once unlocked, perform returns true and closes the panel.
        assertTrue(dismiss.perform(panel));
        assertFalse(drawer.isDrawerOpen(panel));
    }
}
