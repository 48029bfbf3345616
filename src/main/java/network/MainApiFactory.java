package network;

import api2.MainApi;
import api2.UserApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects MainApi, every other value UserApi.
 */
public final class MainApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public MainApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (MainApi) ((Retrofit) this.retrofitProvider.get()).create(MainApi.class);
            default: return (UserApi) ((Retrofit) this.retrofitProvider.get()).create(UserApi.class);
        }
    }
}
