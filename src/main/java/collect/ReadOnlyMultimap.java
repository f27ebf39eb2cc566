/*
 * Copies each source collection into a read-only list when constructed, keeping the source's
 * iteration order.
 */
package collect;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** A read-only copy of a multimap; keys keep their order, a missing key gives an empty list. */
public final class ReadOnlyMultimap {
    private final Map<Object, ArrayReadOnlyList<Object>> map = new LinkedHashMap<>();

    public ReadOnlyMultimap(Map<?, ? extends Collection<?>> source) {
        for (Map.Entry<?, ? extends Collection<?>> entry : source.entrySet()) {
            // Values are snapshotted, so later changes to the source collections do not show here.
            map.put(entry.getKey(), new ArrayReadOnlyList<>(entry.getValue().toArray()));
        }
    }

    public ArrayReadOnlyList<Object> keys() {
        // Builds a new list on each call, in insertion order.
        return new ArrayReadOnlyList<>(map.keySet().toArray());
    }

    public ReadOnlyList<Object> get(Object key) {
        ReadOnlyList<Object> values = map.get(key);
        // A missing key gives a fresh empty list, so callers need no null check: get("b") on
        // {a=[1,2]} is empty.
        return values == null ? ReadOnlyList.empty() : values;
    }
}
