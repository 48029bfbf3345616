package network;

import api2.OrderApi;
import api2.ChatbotApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services from the shared rest client, chosen by {@code kind}:
 * 0 selects OrderApi, every other value ChatbotApi.
 */
public final class OrderApiFactory implements Provider {

    public final int kind;
    public final BaseModule module;
    public final Provider retrofitProvider;

    public OrderApiFactory(BaseModule module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // The retrofit provider is asked on each get(), so caching is left to the provider
            // that wraps this one.
            case 0: return (OrderApi) ((Retrofit) this.retrofitProvider.get()).create(OrderApi.class);
            default: return (ChatbotApi) ((Retrofit) this.retrofitProvider.get()).create(ChatbotApi.class);
        }
    }
}
