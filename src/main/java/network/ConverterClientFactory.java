package network;


import app.inject.Provider;

/**
 * Provides the client that the A/B feature chain reads through. Its root URL comes from the base URL
 * binding handed in last.
 */
public final class ConverterClientFactory implements Provider {

    public final ConverterModule module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;
    public final Provider callAdapterProvider;
    public final Provider baseUrlProvider;

    public ConverterClientFactory(ConverterModule module, Provider headersProvider, Provider loggingInterceptorProvider,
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
