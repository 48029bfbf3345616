package network;

import api2.PointApi;
import api2.FriendAnniversaryApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects PointApi, every other value FriendAnniversaryApi.
 */
public final class PointApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public PointApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (PointApi) ((Retrofit) this.retrofitProvider.get()).create(PointApi.class);
            default: return (FriendAnniversaryApi) ((Retrofit) this.retrofitProvider.get()).create(FriendAnniversaryApi.class);
        }
    }
}
