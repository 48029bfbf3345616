package network;

import api2.ProductApi;
import app.module.MoshiConverterProvider;
import retrofit2.Retrofit;
import app.inject.Provider;
import app.message2.ErrorInterceptor;

/**
 * Kind 0 provides a bare client (the caller passes the user header interceptor in the auth slot and
 * creates its own service from it); every other kind the product API, read with the shared Moshi
 * converter. The module is the base module for kind 0 and the Moshi converter provider otherwise.
 * Unlike the factories that take an injected call adapter factory, this one always uses
 * ErrorInterceptor.
 */
public final class ProductApiFactory implements Provider {

    /** Selects what get() builds; see get(). */
    public final int kind;

    public final Object module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;

    public ProductApiFactory(Object module, Provider headersProvider, Provider loggingInterceptorProvider,
            Provider authInterceptorProvider, Provider categoryVersionInterceptorProvider, int kind) {
        this.module = module;
        this.headersProvider = headersProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.categoryVersionInterceptorProvider = categoryVersionInterceptorProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = RestClients.build(RestClients.baseUrl(), headersProvider.get(), loggingInterceptorProvider.get(),
                authInterceptorProvider.get(), categoryVersionInterceptorProvider.get(), new ErrorInterceptor(),
                this.kind == 0 ? RestClients.moshiConverter() : MoshiConverterProvider.createMoshiConverterFactory());
        return this.kind == 0 ? retrofit : retrofit.create(ProductApi.class);
    }
}
