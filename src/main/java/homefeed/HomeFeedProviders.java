package homefeed;

import app.inject.Provider;

/**
 * The five providers the home feed view-model factory reads on each create, in the order of the
 * view model's constructor: item dimensions, use cases, login state store, string resolver and
 * last viewed product store.
 */
public final class HomeFeedProviders {
    public final Provider dimensions;
    public final Provider useCases;
    public final Provider loginStateStore;
    public final Provider stringResolver;
    public final Provider lastViewedProductStore;

    public HomeFeedProviders(Provider dimensions, Provider useCases, Provider loginStateStore, Provider stringResolver, Provider lastViewedProductStore) {
        this.dimensions = dimensions;
        this.useCases = useCases;
        this.loginStateStore = loginStateStore;
        this.stringResolver = stringResolver;
        this.lastViewedProductStore = lastViewedProductStore;
    }
}
