package network;

import api2.MembershipApi;
import api2.VideoApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects MembershipApi, every other value VideoApi.
 */
public final class MembershipApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public MembershipApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (MembershipApi) ((Retrofit) this.retrofitProvider.get()).create(MembershipApi.class);
            default: return (VideoApi) ((Retrofit) this.retrofitProvider.get()).create(VideoApi.class);
        }
    }
}
