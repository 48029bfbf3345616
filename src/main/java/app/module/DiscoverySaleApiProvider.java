package app.module;

import api2.ArtistApi;
import api2.DiscoveryApi;
import api2.SaleApi;
import app.artist.product.ArtistLegacyApiHolder;
import app.inject.Provider;
import app.network.api.IdusApi;
import retrofit2.Retrofit;

/**
 * Provides a Retrofit service or an {@link ArtistLegacyApiHolder}, chosen by {@code kind}.
 */
public final class DiscoverySaleApiProvider implements Provider {

    /**
     * 0 and 1 expect module to be the module object; any other value expects module to be a
     * Provider, with the field types swapped.
     */
    public final int kind;
    public final Object module;
    public final Provider retrofitProvider;

    /**
     * Fixes kind to 2, so get() takes the default branch. Here retrofitProvider yields an
     * ArtistApi and module is a Provider of IdusApi, not the module object.
     */
    public DiscoverySaleApiProvider(Provider provider, Provider provider2) {
        this.kind = 2;
        this.retrofitProvider = provider;
        this.module = provider2;
    }

    /**
     * Passing 2 or more here leads to a ClassCastException in get(), because module is then cast
     * to Provider.
     */
    public DiscoverySaleApiProvider(RefundAccountChangeContent middleware, Provider provider, int i) {
        this.kind = i;
        this.module = middleware;
        this.retrofitProvider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: // Creates api for DiscoveryApi
                return (DiscoveryApi) ((RefundAccountChangeContent) this.module).create((Retrofit) this.retrofitProvider.get(), DiscoveryApi.class);
            case 1: // Creates api for SaleApi
                return (SaleApi) ((RefundAccountChangeContent) this.module).create((Retrofit) this.retrofitProvider.get(), SaleApi.class);
            default: // Provides ArtistLegacyApiHolder
                // Both providers are asked on every call, so each call builds a new holder.
                return new ArtistLegacyApiHolder((ArtistApi) this.retrofitProvider.get(), (IdusApi) ((Provider) this.module).get());
        }
    }
}
