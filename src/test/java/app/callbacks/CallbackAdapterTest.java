/*
 * Tests three roles of CallbackAdapter. The first is a static erasure of a type parameter's upper
 * bound into a projection, chosen by the parameter's variance and the attributes' flag and mode.
 * The second is a consent field read from a bit string. The third is a factory that picks a
 * collection class by an integer kind. ERASER is one ActionHolder shared by every erasure call.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.z_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

import consent.ConsentBits;
import app.shared.ActionHolder;
import attributes.TypeAttributes;
import descriptorimpl.TypeParameterDescriptorImpl;
import types.KotlinType;
import types.StarProjection;
import types.TypeConstructor;
import types.TypedProjection;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    private static final ActionHolder ERASER = new ActionHolder(0, null, null);

    private static TypedProjection typed(Object projection) {
        return (TypedProjection) projection;
    }

    @Test
    public void erasedUpperBoundsProjectByModeAndVariance() {
        KotlinType list = new KotlinType(new TypeConstructor("kotlin.collections.List", List.of("E"), Collections.emptyList()),
                Collections.emptyList(), false);
        KotlinType plain = new KotlinType(new TypeConstructor("p.Plain", Collections.emptyList(), Collections.emptyList()),
                Collections.emptyList(), false);
        TypeParameterDescriptorImpl in = new TypeParameterDescriptorImpl("T", 2, Collections.emptyList());
        TypeParameterDescriptorImpl invariant = new TypeParameterDescriptorImpl("T", 1, Collections.emptyList());
        TypeAttributes flexible = new TypeAttributes(false, 0);

        // With the same bound, the variance-2 parameter gets kotlin.Nothing under variance 1. The
        // invariant parameter gets the List bound itself under variance 3. A bound with no type
        // parameters becomes a star projection.
        TypedProjection nothing = typed(CallbackAdapter.eraseUpperBound(in, flexible, ERASER, list));
        assertEquals(1, nothing.variance);
        assertEquals("kotlin.Nothing", nothing.type.constructor.name);
        TypedProjection out = typed(CallbackAdapter.eraseUpperBound(invariant, flexible, ERASER, list));
        assertEquals(3, out.variance);
        assertSame(list, out.type);
        assertTrue(CallbackAdapter.eraseUpperBound(invariant, flexible, ERASER, plain) instanceof StarProjection);
        // With the flag true and mode 3, the bound is kept as is under variance 1. Mode 4 has no
        // branch, so the call throws.
        TypedProjection raw = typed(CallbackAdapter.eraseUpperBound(in, new TypeAttributes(true, 3), ERASER, plain));
        assertEquals(1, raw.variance);
        assertSame(plain, raw.type);
        try {
            CallbackAdapter.eraseUpperBound(in, new TypeAttributes(true, 4), ERASER, plain);
            throw new AssertionError("no branch for mode 4");
        } catch (z_2 expected) {
        }
    }

    @Test
    public void customPurposeConsentsAreReadFromTheBits() {
        byte[] bytes = new byte[8];
        for (int bit : new int[] {55, 56, 57, 59}) {
            // Bits count from the highest bit of byte 0. Bit 55 is the lowest bit of byte 6, and
            // bits 56, 57 and 59 sit in byte 7 at shifts 7, 6 and 4.
            bytes[bit / 8] |= (byte) (1 << (7 - bit % 8));
        }
        CallbackAdapter field = new CallbackAdapter(4);
        // Field 4 derives the set {1, 3} from those four bits and counts as met, while field 5
        // does not.
        assertEquals(Set.of(1, 3), field.apply(new ConsentBits(bytes)));
        assertTrue(field.isMet());
        assertFalse(new CallbackAdapter(5).isMet());
    }

    @Test
    public void constructorsChooseTheCollectionByKind() {
        // Kinds 14, 15 and 3 give an insertion-ordered set, a concurrent sorted map and an
        // insertion-ordered map.
        assertTrue(new CallbackAdapter(14).construct() instanceof LinkedHashSet);
        assertTrue(new CallbackAdapter(15).construct() instanceof ConcurrentSkipListMap);
        assertTrue(new CallbackAdapter(3).construct() instanceof LinkedHashMap);
    }
}
