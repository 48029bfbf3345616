/*
 * Creates an OrderApi or an OrderApi2 on each get call by passing the Retrofit from
 * retrofitProvider and the interface class to module.create. The kind fixed at construction makes
 * the choice.
 */
package app.module;

import api2.OrderApi;
import api2.OrderApi2;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class OrderApiProvider implements Provider {

    public final int kind;
    public final RefundAccountChangeContent module;
    public final Provider retrofitProvider;

    public OrderApiProvider(RefundAccountChangeContent module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        // kind 0 gives OrderApi, while 1, 2 or any other value gives OrderApi2.
        switch (this.kind) {
            case 0: return (OrderApi) this.module.create((Retrofit) this.retrofitProvider.get(), OrderApi.class);
            default: return (OrderApi2) this.module.create((Retrofit) this.retrofitProvider.get(), OrderApi2.class);
        }
    }
}
