package network;

import api2.CouponApi;
import app.network.api.IdusApi;
import retrofit2.Retrofit;
import app.inject.Provider;
import app.message2.ErrorInterceptor;

/**
 * Provides the coupon API (kind 0) or, for every other kind, the legacy API, each on a client of its own.
 * Unlike the factories that take an injected call adapter factory, this one always uses
 * ErrorInterceptor.
 */
public final class CouponApiFactory implements Provider {

    /** Selects what get() builds; see get(). */
    public final int kind;

    public final BaseModule module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;

    public CouponApiFactory(BaseModule module, Provider headersProvider, Provider loggingInterceptorProvider,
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
        return this.kind == 0 ? retrofit.create(CouponApi.class) : retrofit.create(IdusApi.class);
    }
}
