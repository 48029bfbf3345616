/*
 * Creates an EventApi or a SearchApi per get call, by passing the Retrofit from retrofitProvider
 * and the interface class to module.create. The final kind field picks the interface.
 */
package app.module;

import api2.EventApi;
import api2.SearchApi;
import app.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides one of two Retrofit services, chosen by {@code kind}.
 */
public final class EventSearchApiProvider implements Provider {

    public final int kind;
    public final RefundAccountChangeContent module;
    public final Provider retrofitProvider;

    public EventSearchApiProvider(RefundAccountChangeContent module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        // Only kind 0 yields EventApi; any other value, such as 1, yields SearchApi.
        switch (this.kind) {
            case 0: return (EventApi) this.module.create((Retrofit) this.retrofitProvider.get(), EventApi.class);
            default: return (SearchApi) this.module.create((Retrofit) this.retrofitProvider.get(), SearchApi.class);
        }
    }
}
