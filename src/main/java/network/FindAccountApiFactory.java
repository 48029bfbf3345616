package network;

import api2.FindAccountApi;
import api2.SaleApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects FindAccountApi, every other value SaleApi.
 */
public final class FindAccountApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public FindAccountApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (FindAccountApi) ((Retrofit) this.retrofitProvider.get()).create(FindAccountApi.class);
            default: return (SaleApi) ((Retrofit) this.retrofitProvider.get()).create(SaleApi.class);
        }
    }
}
