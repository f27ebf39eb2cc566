/*
 * Exercises three roles of ActionDispatcher, each set up by what its constructor receives. A class
 * loader makes it a finder of Kotlin classes. A DescriptorGraph makes it a walk over resolvable
 * supertypes. A TokenManager makes it a failure listener that drives a TokenRefresher's backoff.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import classgraph.DescriptorGraph;
import descriptorimpl.ClassDescriptorBase;
import metadata.MetadataVersion;
import naming.ClassIdentifier;
import results.ResultHolder;
import tokenerrors.RefreshException;
import tokens.TokenManager;
import tokens.TokenRefresher;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {

    @Test
    public void kotlinClassesAreFoundByBinaryName() {
        ActionDispatcher finder = new ActionDispatcher(getClass().getClassLoader(), 0);
        MetadataVersion version = new MetadataVersion(1, 9, 0);
        // A dotted relative name such as DescriptorRenderer.Companion is still found. A plain Java
        // class and a class that does not exist both give null.
        ResultHolder found = finder.findKotlinClass(new ClassIdentifier("types", "KotlinType"), version);
        assertEquals(13, found.kind);
        assertNotNull(finder.findKotlinClass(new ClassIdentifier("render", "DescriptorRenderer.Companion"), version));
        assertNull(finder.findKotlinClass(new ClassIdentifier("java.lang", "String"), version));
        assertNull(finder.findKotlinClass(new ClassIdentifier("types", "Missing"), version));
    }

    @Test
    public void neighborsAreTheResolvableSupertypes() {
        ClassDescriptorBase a = new ClassDescriptorBase("A", 1, 3, null, Collections.emptyList());
        ClassDescriptorBase b = new ClassDescriptorBase("B", 1, 3, null, Collections.emptyList());
        ClassDescriptorBase c = new ClassDescriptorBase("C", 1, 1, null, List.of(a.defaultType, b.defaultType));
        // The graph maps only A, so B, though a supertype of C, has no entry and is left out of
        // the neighbors.
        ActionDispatcher walk = new ActionDispatcher(new DescriptorGraph(Map.of("A", "JavaA")), 0);
        assertEquals(List.of("JavaA"), walk.getNeighbors(c));
    }

    @Test
    public void tokenRefreshBacksOffUpTo960Seconds() {
        TokenRefresher refresher = new TokenRefresher(new Handler(Looper.getMainLooper()), () -> { });
        ActionDispatcher listener = new ActionDispatcher(new TokenManager(refresher), 0);
        // A failure that is not a RefreshException still leaves the delay at the 30 s start.
        listener.onFailure(new IllegalStateException());
        assertEquals(30L, refresher.delaySeconds);
        long before = System.currentTimeMillis();
        // Each RefreshException doubles the delay, here 30 to 60 s, and schedules the next refresh
        // at least that far past the current time.
        listener.onFailure(new RefreshException("offline"));
        assertEquals(60L, refresher.delaySeconds);
        assertTrue(refresher.nextRefreshTimeMillis >= before + 60_000L);
        // Six more doublings would reach 3840 s, but the sequence goes 120, 240, 480, 960 and then
        // stays at 960, which is the cap.
        for (int i = 0; i < 6; i++) {
            listener.onFailure(new RefreshException("offline"));
        }
        assertEquals(960L, refresher.delaySeconds);
    }
}
