package legacyauth;

import app.network.api.AccountApi;
import network.BaseModule;
import network.RestClients;
import retrofit2.Retrofit;
import app.inject.Provider;
import app.message2.ErrorInterceptor;

/**
 * Provides the legacy account API on a client of its own.
 * Unlike the factories that take an injected call adapter factory, this one always uses
 * ErrorInterceptor.
 */
public final class LegacyAuthApiFactory implements Provider {

    public final BaseModule module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;

    public LegacyAuthApiFactory(BaseModule module, Provider headersProvider, Provider loggingInterceptorProvider,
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
        return retrofit.create(AccountApi.class);
    }
}
