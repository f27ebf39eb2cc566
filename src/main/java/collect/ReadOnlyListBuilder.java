/*
 * Collects items in an ArrayList and copies them into a read-only list on build.
 */
package collect;

import java.util.ArrayList;

public final class ReadOnlyListBuilder<E> {
    private final ArrayList<E> items = new ArrayList<>();

    public ReadOnlyListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    public ArrayReadOnlyList<E> build() {
        // The copy means the builder can keep adding without changing lists already built.
        return new ArrayReadOnlyList<>(items.toArray());
    }
}
