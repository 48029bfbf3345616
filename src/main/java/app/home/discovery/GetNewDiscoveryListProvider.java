package app.home.discovery;

import api2.DiscoveryApi;
import app.inject.Provider;

/**
 * Provides a new {@link GetNewDiscoveryList} over the discovery API that the given provider yields
 * (the first slot of the new-discovery use case pair).
 */
public final class GetNewDiscoveryListProvider implements Provider<GetNewDiscoveryList> {
    public final Provider<?> discoveryApiProvider;

    public GetNewDiscoveryListProvider(Provider<?> discoveryApiProvider) {
        this.discoveryApiProvider = discoveryApiProvider;
    }

    @Override
    public final GetNewDiscoveryList get() {
        return new GetNewDiscoveryList((DiscoveryApi) discoveryApiProvider.get());
    }
}
