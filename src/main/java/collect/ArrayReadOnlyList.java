/*
 * Serves get and size from a private array.
 */
package collect;

/** A read-only list over its own copy of an array. */
public final class ArrayReadOnlyList<E> extends ReadOnlyList<E> {
    private final Object[] items;

    public ArrayReadOnlyList(Object[] items) {
        // Cloning means later writes to the caller's array do not show in this list.
        this.items = items.clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        // An index outside 0 to size - 1 throws ArrayIndexOutOfBoundsException.
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
