package network;

import api2.SearchApi;
import retrofit2.Retrofit;
import app.inject.Provider;
import app.message2.ErrorInterceptor;

/**
 * Kind 0 provides a bare client that the gift card API is created from; every other kind the
 * search API.
 * Unlike the factories that take an injected call adapter factory, this one always uses
 * ErrorInterceptor.
 */
public final class SearchApiFactory implements Provider {

    /** Selects what get() builds; see get(). */
    public final int kind;

    public final Object module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;

    public SearchApiFactory(Object module, Provider headersProvider, Provider loggingInterceptorProvider,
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
                RestClients.moshiConverter());
        return this.kind == 0 ? retrofit : retrofit.create(SearchApi.class);
    }
}
