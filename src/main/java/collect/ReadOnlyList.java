/*
 * Adds to AbstractList a factory for empty lists and an iterator accessor.
 */
package collect;

import java.util.AbstractList;
import java.util.Iterator;

/** A list that refuses every change; AbstractList throws on add, set and remove. */
public abstract class ReadOnlyList<E> extends AbstractList<E> {

    public static <E> ArrayReadOnlyList<E> empty() {
        // Each call makes a new empty list rather than sharing one.
        return new ArrayReadOnlyList<>(new Object[0]);
    }

    public Iterator<E> readOnlyIterator() {
        // This iterator's remove also throws, since AbstractList's iterator removes through
        // remove(int).
        return iterator();
    }
}
