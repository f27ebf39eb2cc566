/*
 * Wraps a factory object; the private constructor means instances come only from of.
 */
package di;

import providers.Provider;

public final class CachedProvider implements Provider {
    public final Object factory;

    private CachedProvider(Object factory) {
        this.factory = factory;
    }

    public static Provider of(Object factory) {
        return new CachedProvider(factory);
    }
}
