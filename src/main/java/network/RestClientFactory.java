package network;

import app.inject.Provider;

/**
 * Provides the shared rest client (a Retrofit) that most API factories create their services from.
 */
public final class RestClientFactory implements Provider {

    public final BaseModule module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;
    public final Provider callAdapterProvider;

    public RestClientFactory(BaseModule module, Provider headersProvider, Provider loggingInterceptorProvider,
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
                RestClients.moshiConverter());
    }
}
