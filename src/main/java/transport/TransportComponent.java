/*
 * A mutable holder for the providers and factories that a transport component is built from,
 * filled in after construction.
 */
package transport;

import factories.SingleFactory;
import providers.Provider;

public class TransportComponent {
    public Provider executorProvider, registryProvider, storeProvider, runtimeProvider;
    public SingleFactory contextFactory, versionFactory;
}
