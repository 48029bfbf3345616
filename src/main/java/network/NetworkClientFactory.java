package network;

import app.module.NetworkModule;
import app.inject.Provider;

/**
 * Provides the client that the unified comment API is created from. Its root URL comes from the
 * base URL provider handed in last, not from the default API root.
 */
public final class NetworkClientFactory implements Provider {

    public final NetworkModule module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;
    public final Provider callAdapterProvider;
    public final Provider baseUrlProvider;

    public NetworkClientFactory(NetworkModule module, Provider headersProvider, Provider loggingInterceptorProvider,
            Provider authInterceptorProvider, Provider categoryVersionInterceptorProvider, Provider callAdapterProvider, Provider baseUrlProvider) {
        this.module = module;
        this.headersProvider = headersProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.categoryVersionInterceptorProvider = categoryVersionInterceptorProvider;
        this.callAdapterProvider = callAdapterProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public final Object get() {
        return RestClients.build((String) baseUrlProvider.get(), headersProvider.get(), loggingInterceptorProvider.get(),
                authInterceptorProvider.get(), categoryVersionInterceptorProvider.get(), callAdapterProvider.get(),
                RestClients.moshiConverter());
    }
}
