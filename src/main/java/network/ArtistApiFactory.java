package network;

import api2.ArtistApi;
import app.module.MoshiConverterProvider;
import retrofit2.Retrofit;
import app.inject.Provider;
import app.message2.ErrorInterceptor;

/**
 * Provides the artist API on a client of its own, read with the shared Moshi converter.
 * Unlike the factories that take an injected call adapter factory, this one always uses
 * ErrorInterceptor.
 */
public final class ArtistApiFactory implements Provider {

    public final MoshiConverterProvider module;
    public final Provider headersProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;

    public ArtistApiFactory(MoshiConverterProvider module, Provider headersProvider, Provider loggingInterceptorProvider,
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
                MoshiConverterProvider.createMoshiConverterFactory());
        return retrofit.create(ArtistApi.class);
    }
}
