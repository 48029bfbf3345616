/*
 * Creates a CartApi or a MainApi on each get call from the Retrofit that retrofitProvider
 * supplies, using module.create. The choice is fixed by kind: 0 selects CartApi, and every other
 * value selects MainApi.
 */
package app.module;

import api2.CartApi;
import api2.MainApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class CartMainApiProvider implements Provider {

    public final int kind;
    public final RefundAccountChangeContent module;
    public final Provider retrofitProvider;

    public CartMainApiProvider(RefundAccountChangeContent module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        // Example: kind 2 falls to default and yields MainApi.
        switch (this.kind) {
            case 0: return (CartApi) this.module.create((Retrofit) this.retrofitProvider.get(), CartApi.class);
            default: return (MainApi) this.module.create((Retrofit) this.retrofitProvider.get(), MainApi.class);
        }
    }
}
