/*
 * Loads emoji metadata and reports the outcome through the given LoadCallback.
 */
package emoji;

import loading.LoadCallback;

public interface MetadataLoader {
    void load(LoadCallback callback);
}
