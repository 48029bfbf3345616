package network;

import api2.MiscApi;
import api2.CartApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects MiscApi, every other value CartApi.
 */
public final class MiscApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public MiscApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (MiscApi) ((Retrofit) this.retrofitProvider.get()).create(MiscApi.class);
            default: return (CartApi) ((Retrofit) this.retrofitProvider.get()).create(CartApi.class);
        }
    }
}
