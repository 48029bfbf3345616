package network;

import api2.FavoriteApi;
import app.module.AdapterModule;
import app.inject.Provider;

/**
 * Provides the favourite API on a client of its own, built from the shared interceptors.
 */
public final class FavoriteApiFactory implements Provider {

    public final AdapterModule module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;
    public final Provider callAdapterProvider;

    public FavoriteApiFactory(AdapterModule module, Provider headersProvider, Provider loggingInterceptorProvider,
            Provider authInterceptorProvider, Provider categoryVersionInterceptorProvider, Provider callAdapterProvider) {
        this.module = module;
        this.headersProvider = headersProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.categoryVersionInterceptorProvider = categoryVersionInterceptorProvider;
        this.callAdapterProvider = callAdapterProvider;
    }

    @Override
    public final Object get() {
        return RestClients.build(RestClients.baseUrl(), headersProvider.get(), loggingInterceptorProvider.get(),
                authInterceptorProvider.get(), categoryVersionInterceptorProvider.get(), callAdapterProvider.get(),
                RestClients.moshiConverter()).create(FavoriteApi.class);
    }
}
