package network;

import api2.MessageApi;
import api2.AccountApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects MessageApi, every other value AccountApi.
 */
public final class MessageApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public MessageApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (MessageApi) ((Retrofit) this.retrofitProvider.get()).create(MessageApi.class);
            default: return (AccountApi) ((Retrofit) this.retrofitProvider.get()).create(AccountApi.class);
        }
    }
}
