package network;

import api2.PhoneAuthApi;
import api2.DiscoveryApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects PhoneAuthApi, every other value DiscoveryApi.
 */
public final class PhoneAuthApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public PhoneAuthApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (PhoneAuthApi) ((Retrofit) this.retrofitProvider.get()).create(PhoneAuthApi.class);
            default: return (DiscoveryApi) ((Retrofit) this.retrofitProvider.get()).create(DiscoveryApi.class);
        }
    }
}
