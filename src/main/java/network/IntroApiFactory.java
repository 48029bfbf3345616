package network;

import api2.IntroApi;
import app.inject.Provider;

/**
 * Provides the intro API on a client of its own, built from the shared interceptors.
 */
public final class IntroApiFactory implements Provider {

    public final CommonModule module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;
    public final Provider callAdapterProvider;

    public IntroApiFactory(CommonModule module, Provider headersProvider, Provider loggingInterceptorProvider,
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
                RestClients.moshiConverter()).create(IntroApi.class);
    }
}
