/*
 * Exercises the metadata roles of ActionHolder and MultiRoleHandler on hand-built tables and
 * declarations with plain JUnit. A shared resolver pairs a string table with a qualified-name
 * table. Those names drive both qualified-class-name resolution and the loading of annotations
 * from a property's protocol extension. Further tests erase a type parameter to its upper bound
 * and check that serializer caches build each key once, including a cached failure.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Failures;

import deserialization.ProtoOwner;
import descriptors.ModuleInfo;
import typeerasure.TypeArgument;
import typeerasure.TypeConstructor;
import typeerasure.SimpleType;
import kotlin.jvm.JvmClassMappingKt;
import nameresolver.QualifiedName;
import nameresolver.QualifiedNameTable;
import nameresolver.StringTable;
import protobuf.AnnotationProto;
import protobuf.AnnotationValue;
import protobuf.PropertyProto;
import protocol.ExtensionProtocol;
import serial.Serializer;
import typeerasure.ClassDeclaration;
import typeerasure.TypeParameterDeclaration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class MetadataRolesTest {

    /**
     * Each QualifiedName takes a string index and a parent index, with -1 for none; the expected
     * results show package parts joined with "/" and class parts with ".".
     */
    private static ActionHolder resolver() {
        List<String> strings = List.of("kotlin", "Deprecated", "message", "old", "collections", "Map", "Entry", "Local");
        // For example, entry 4 is string 6 "Entry" under entry 3 "Map", which is under package
        // entry 2 "collections", which is under package entry 0 "kotlin", giving
        // kotlin/collections/Map.Entry.
        List<QualifiedName> names = List.of(new QualifiedName(0, -1, QualifiedName.Kind.PACKAGE), new QualifiedName(1, 0, QualifiedName.Kind.CLASS),
                new QualifiedName(4, 0, QualifiedName.Kind.PACKAGE), new QualifiedName(5, 2, QualifiedName.Kind.CLASS), new QualifiedName(6, 3, QualifiedName.Kind.CLASS),
                new QualifiedName(7, 1, QualifiedName.Kind.LOCAL));
        return new ActionHolder(new StringTable(strings), new QualifiedNameTable(names));
    }

    @Test
    public void resolvesQualifiedClassNames() {
        ActionHolder names = resolver();
        assertEquals("kotlin/collections/Map.Entry", names.h(4));
        assertFalse(names.g(4));
        assertEquals("kotlin/Deprecated.Local", names.h(5));
        assertTrue(names.g(5));
    }

    @Test
    public void loadsPropertyAnnotationsByCallableKind() {
        ExtensionProtocol protocol = new ExtensionProtocol();
        ModuleInfo module = new ModuleInfo("m");
        // MissingClasses wraps the same module, so annotation classes are resolved without any
        // real class being present.
        MultiRoleHandler loader = new MultiRoleHandler(module, new MissingClasses(module), protocol);
        AnnotationValue message = new AnnotationValue(AnnotationValue.Type.STRING, 3, 0);
        PropertyProto property = new PropertyProto();
        // The annotation refers to class name 1, kotlin/Deprecated, and maps argument name index
        // 2, "message", to a string value at index 3, "old".
        property.setExtension(protocol.propertyGetterAnnotation, List.of(new AnnotationProto(1, Map.of(2, message))));
        ProtoOwner owner = new ProtoOwner(resolver());

        // Only the getter-annotation extension is set, so kind 3 returns the Deprecated
        // annotation.
        assertEquals(List.of(new ReadAnnotation("kotlin/Deprecated", Map.of("message", "old"))),
                loader.loadCallableAnnotations(owner, property, 3));
        // For kind 2 nothing is stored, so the result is an empty list rather than an error.
        assertEquals(List.of(), loader.loadCallableAnnotations(owner, property, 2));
        // Kind 1 is not accepted here and raises IllegalStateException.
        assertThrows(IllegalStateException.class, () -> loader.loadCallableAnnotations(owner, property, 1));
    }

    @Test
    public void erasesTypeParameterToItsUpperBound() {
        TypeParameterDeclaration x = new TypeParameterDeclaration("X", 0);
        TypeParameterDeclaration t = new TypeParameterDeclaration("T", 0);
        SimpleType tType = new SimpleType(new TypeConstructor(t, List.of()), List.of());
        TypeConstructor comparable = new TypeConstructor(new ClassDeclaration("Comparable"), List.of(x));
        // T is bounded by Comparable<T>, a self-reference the eraser must stop on.
        t.upperBounds = List.of(new SimpleType(comparable, List.of(new TypeArgument(tType))));
        SimpleType any = new SimpleType(new TypeConstructor(new ClassDeclaration("Any"), List.of()), List.of());
        ActionHolder eraser = new ActionHolder(new typeerasure.RawSubstitution());

        // With no visited set, T erases to its bound, and the inner reference to T becomes a star
        // projection, giving Comparable<*>.
        assertEquals("Comparable<*>", eraser.getErasedUpperBound(t, new typeerasure.ErasureAttributes(null, any)).toString());
        // When T is already in the visited set, erasure stops at once and returns the default
        // type, here Any.
        assertEquals(any, eraser.getErasedUpperBound(t, new typeerasure.ErasureAttributes(Set.of(t), any)));
    }

    @Test
    public void serializerCachesBuildOncePerKey() {
        int[] made = {0};
        MultiRoleHandler cache = new MultiRoleHandler(0, k -> {
            made[0]++;
            return (Serializer) () -> "S";
        });
        // The factory runs on the first lookup for String's class, which increments made to 1.
        Serializer first = cache.get(JvmClassMappingKt.getKotlinClass(String.class));
        // A second lookup returns the same serializer without calling the factory again.
        assertSame(first, cache.get(JvmClassMappingKt.getKotlinClass(String.class)));
        assertEquals(1, made[0]);

        ActionHolder parametrized = new ActionHolder((serialcache.ParametrizedSerializerFactory) (type, types) -> {
            made[0]++;
            throw new IllegalArgumentException("no serializer");
        });
        // The thrown IllegalArgumentException is not rethrown; it is wrapped in a
        // Failures.Failure.
        Object failure = parametrized.get(JvmClassMappingKt.getKotlinClass(List.class), new ArrayList<>());
        assertTrue(failure instanceof Failures.Failure);
        // The failure is cached too, so the second lookup returns the same object and the factory
        // runs only once more, bringing made to 2.
        assertSame(failure, parametrized.get(JvmClassMappingKt.getKotlinClass(List.class), new ArrayList<>()));
        assertEquals(2, made[0]);
    }
}
