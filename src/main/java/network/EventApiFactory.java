package network;

import api2.EventApi;
import api2.ReviewApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects EventApi, every other value ReviewApi.
 */
public final class EventApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public EventApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (EventApi) ((Retrofit) this.retrofitProvider.get()).create(EventApi.class);
            default: return (ReviewApi) ((Retrofit) this.retrofitProvider.get()).create(ReviewApi.class);
        }
    }
}
