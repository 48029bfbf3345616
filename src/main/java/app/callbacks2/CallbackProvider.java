package app.callbacks2;

import api2.ProductApi;
import app.inject.Provider;
import app.recentlyviewed.RecentlyViewedProductRepository;
import webbridge.WebBridgeAdapter;

/**
 * Provider of the recently viewed product repository over the product API and the recently viewed
 * product store (the web bridge adapter over the preferences); a new repository on every get.
 */
public final class CallbackProvider implements Provider<RecentlyViewedProductRepository> {
    public final javax.inject.Provider<?> apiProvider;
    public final javax.inject.Provider<?> storeProvider;

    public CallbackProvider(javax.inject.Provider<?> apiProvider, javax.inject.Provider<?> storeProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final RecentlyViewedProductRepository get() {
        return new RecentlyViewedProductRepository((WebBridgeAdapter) storeProvider.get(), (ProductApi) apiProvider.get());
    }
}
