package network;

import legacy.LegacyApi;
import retrofit2.Retrofit;
import app.inject.Provider;
import app.message2.ErrorInterceptor;

/**
 * Provides legacy.LegacyApi, the Single-returning form of the legacy product endpoints (the paths of
 * app.network.api.IdusApi), on a client built like the IdusApi one (CouponApiFactory kind 1): the same
 * headers, logging, auth and category-version interceptors and ErrorInterceptor.
 */
public final class LegacyApiFactory implements Provider {

    public final BaseModule module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;

    public LegacyApiFactory(BaseModule module, Provider headersProvider, Provider loggingInterceptorProvider,
            Provider authInterceptorProvider, Provider categoryVersionInterceptorProvider) {
        this.module = module;
        this.headersProvider = headersProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.categoryVersionInterceptorProvider = categoryVersionInterceptorProvider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = RestClients.build(RestClients.baseUrl(), headersProvider.get(), loggingInterceptorProvider.get(),
                authInterceptorProvider.get(), categoryVersionInterceptorProvider.get(), new ErrorInterceptor(),
                RestClients.moshiConverter());
        return retrofit.create(LegacyApi.class);
    }
}
